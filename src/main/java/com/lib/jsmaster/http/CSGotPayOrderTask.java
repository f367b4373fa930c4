/*
 * Requests a game order from the master server for a channel payment. doRequest flattens the
 * channel name, its access token and the game's pay info into a form and posts it once to /order
 * through HttpUtil. A code-0 answer becomes a JSMasterGotPayInfo holding only the order id. Both
 * outcomes reach the caller's callback on the main thread, because HttpUtil posts them there.
 */
package com.lib.jsmaster.http;

import android.app.Activity;

import com.jsgame.master.callback.JSMasterCallBack;
import com.jsgame.master.entity.JSMasterErrorInfo;
import com.jsgame.master.entity.pay.JSMasterCpPayInfo;
import com.jsgame.master.entity.pay.JSMasterGotPayInfo;
import com.jsgame.master.entity.pay.JSMasterPayChannel;
import com.jsgame.master.utils.ConfigUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the master server for an order; the order id comes back on the main thread.
 */
public class CSGotPayOrderTask {
    /**
     * Used only to read the game id from the config.
     */
    private final Activity mActivity;

    private CSGotPayOrderTask(Activity activity) {
        mActivity = activity;
    }

    public static CSGotPayOrderTask newInstance(Activity activity) {
        return new CSGotPayOrderTask(activity);
    }

    /**
     * callBack must be non-null, because the wrapped callback calls it directly. getPayInfo and
     * its CpUserInfo must also be non-null, or building the form throws on the calling thread.
     */
    public void doRequest(JSMasterPayChannel payChannel, final JSMasterCallBack<JSMasterGotPayInfo> callBack) {
        JSMasterCpPayInfo payInfo = payChannel.getPayInfo();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("game_id", ConfigUtil.getAppgameAppId(mActivity));
        params.put("channel", payChannel.getChannelName());
        params.put("access_token", payChannel.getAccessToken());
        params.put("amount", payInfo.getAmount());
        params.put("product_name", payInfo.getProductName());
        params.put("zone_id", payInfo.getZoneId());
        params.put("user_id", payInfo.getCpUserInfo().getUserName());
        // The channel map travels as one JSON text field, so a map of a to 1 is sent as
        // channel_params={"a":"1"} before URL encoding.
        params.put("channel_params", new JSONObject(payChannel.getChannelMap()).toString());
        // One try only: a dropped connection is reported as ERROR_NETWORK and is not retried.
        HttpUtil.post("/order", params, 1, new JSMasterCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                JSMasterGotPayInfo gotPayInfo = new JSMasterGotPayInfo();
                // optString gives "" when the answer lacks order_id, so a success can carry an
                // empty id.
                gotPayInfo.setOrderId(result.optString("order_id"));
                callBack.onSuccess(gotPayInfo);
            }

            @Override
            public void onFailed(JSMasterErrorInfo errorInfo) {
                callBack.onFailed(errorInfo);
            }
        });
    }
}
