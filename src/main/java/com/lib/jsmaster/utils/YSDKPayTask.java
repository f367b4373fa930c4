/*
 * Posts a payment confirmation to /pay/confirm. doRequest chooses between a single try and the
 * count fixed at construction. On a code-0 answer it copies every top-level field into a Bundle as
 * a string. Failures, including the server's own error codes, are passed on unchanged.
 */
package com.lib.jsmaster.utils;

import android.app.Activity;
import android.os.Bundle;

import com.jsgame.master.callback.JSMasterCallBack;
import com.jsgame.master.entity.JSMasterErrorInfo;
import com.lib.jsmaster.http.HttpUtil;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * Confirms a YSDK payment with the master server. The answer comes back on the main thread as a
 * Bundle of its fields; the server's error code, -1000103 for an expired login among them, goes to
 * onFailed.
 */
public class YSDKPayTask {
    /**
     * Fixed per instance, and used only when doRequest is called with retry true.
     */
    private final int tries;

    private YSDKPayTask(int tries) {
        this.tries = tries;
    }

    /**
     * @param tries how many times a request that fails to get through is tried
     */
    public static YSDKPayTask newInstance(Activity activity, int tries) {
        // The activity is not kept.
        return new YSDKPayTask(tries);
    }

    /**
     * @param retry whether a request that fails to get through is tried again
     */
    public void doRequest(boolean retry, Map<String, Object> params, final JSMasterCallBack<Bundle> callBack) {
        HttpUtil.post("/pay/confirm", params, retry ? tries : 1, new JSMasterCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                Bundle bundle = new Bundle();
                Iterator<String> keys = result.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Every value goes in as text. For example, {"code":0,"order_id":"A1"} gives
                    // code "0" and order_id "A1", and a nested object becomes its JSON text.
                    bundle.putString(key, result.optString(key));
                }
                // callBack must be non-null, because it is called directly.
                callBack.onSuccess(bundle);
            }

            @Override
            public void onFailed(JSMasterErrorInfo errorInfo) {
                callBack.onFailed(errorInfo);
            }
        });
    }
}
