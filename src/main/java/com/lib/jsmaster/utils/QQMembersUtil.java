/*
 * Fetches the QQ member page address and opens it. sendQQRequest posts the game id, the config's
 * qqId and the caller's zone, user and login keys once to /member. On a code-0 answer the returned
 * url is opened in CSWebviewActivity under a fixed title. Any failure is only logged, so the
 * caller hears nothing back either way.
 */
package com.lib.jsmaster.utils;

import android.app.Activity;
import android.content.Intent;

import com.jsgame.master.callback.JSMasterCallBack;
import com.jsgame.master.entity.JSMasterErrorInfo;
import com.jsgame.master.utils.ConfigUtil;
import com.jsgame.master.utils.LogUtil;
import com.lib.jsmaster.http.HttpUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the master server for the QQ member page and opens it in CSWebviewActivity.
 */
public class QQMembersUtil {

    public static void sendQQRequest(final Activity activity, String zoneId, String userName, String openId,
                                     String openKey) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("game_id", ConfigUtil.getAppgameAppId(activity));
        params.put("appid", ConfigUtil.getConfig().getSdkConfigMap().get("qqId"));
        params.put("zone_id", zoneId);
        params.put("user_name", userName);
        params.put("openid", openId);
        params.put("openkey", openKey);
        // The activity is held until the answer arrives, then used on the main thread to start the
        // page.
        HttpUtil.post("/member", params, 1, new JSMasterCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                Intent intent = new Intent(activity, CSWebviewActivity.class);
                // Becomes "" if the answer lacks url.
                intent.putExtra("url", result.optString("url"));
                intent.putExtra("title", "会员中心");
                activity.startActivity(intent);
            }

            @Override
            public void onFailed(JSMasterErrorInfo errorInfo) {
                LogUtil.e("tag", "会员中心请求失败:" + errorInfo.getErrorMsg());
            }
        });
    }
}
