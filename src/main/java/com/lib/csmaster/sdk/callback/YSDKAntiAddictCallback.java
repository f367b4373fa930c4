/*
 * Reacts to YSDK anti-addiction notices. Every notice is logged, but only one whose action is
 * ACTION_LOGOUT changes state. It first signs the channel user out through ChannelYSDK and then
 * reports a LOGOUT failure. That order means that when the master SDK hears of it, YSDK already
 * holds no login.
 */
package com.lib.csmaster.sdk.callback;

import android.app.Activity;
import android.util.Log;

import com.lib.csmaster.sdk.ActionCode;
import com.lib.csmaster.sdk.ChannelResultCallback;
import com.lib.csmaster.sdk.ChannelYSDK;
import com.tencent.ysdk.module.antiaddiction.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;

/**
 * YSDK's anti-addiction notices. YSDK shows its own dialog (the login config asks for it), so a notice
 * is only logged, unless it ends play: then YSDK is signed out and LOGOUT is reported as a failure.
 */
public class YSDKAntiAddictCallback implements AntiAddictListener {
    private static final String TAG = YSDKAntiAddictCallback.class.getSimpleName();
    private final Activity mActivity;
    private final ChannelResultCallback callback;

    public YSDKAntiAddictCallback(Activity activity, ChannelResultCallback callback) {
        this.mActivity = activity;
        this.callback = callback;
    }

    @Override
    public void onAntiAddictNotify(AntiAddictRet ret) {
        // Logged at error level for every action, tips included.
        Log.e(TAG, "防沉迷通知---onAntiAddictNotify---" + ret.content);
        if (ret.action == AntiAddictRet.ACTION_LOGOUT) {
            ChannelYSDK.getInstance().channelLogoutNoneCallBack(mActivity);
            if (callback != null) {
                // The notice's action value itself becomes the error code and its content the tip;
                // with a null callback the sign-out above still happens, silently.
                callback.onFailure(ActionCode.LOGOUT, ret.action, ret.content);
            }
        }
    }
}
