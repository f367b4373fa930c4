/*
 * Sends usage events (app start, register and pay) to /action with the config's dmpAppID. Each is
 * sent once with no callback, so failures go unnoticed and nothing is posted to the main thread.
 */
package com.lib.jsmaster.utils;

import android.app.Activity;
import android.content.Context;

import com.jsgame.master.utils.ConfigUtil;
import com.lib.jsmaster.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports app starts, registers and pays, with the config's dmpAppID, to the master server.
 */
public class YSDKDataStat {

    public static void logStartApp(Context context) {
        report("start", null, null);
    }

    public static void logRegister(Activity activity) {
        report("register", null, null);
    }

    public static void pay(Activity activity, String amount, String productName) {
        report("pay", amount, productName);
    }

    /**
     * amount and product_name are added only when amount is non-null. For example, pay with 6 and
     * 60 coins sends action=pay, dmpAppID, amount=6 and product_name=60 coins.
     */
    private static void report(String action, String amount, String productName) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", action);
        params.put("dmpAppID", ConfigUtil.getConfig().getSdkConfigMap().get("dmpAppID"));
        if (amount != null) {
            params.put("amount", amount);
            params.put("product_name", productName);
        }
        HttpUtil.post("/action", params, 1, null);
    }
}
