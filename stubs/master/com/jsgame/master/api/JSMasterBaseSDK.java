// Stand-in for the master SDK's base class (the host side of this channel plug-in; it can't be had).
// It keeps the game's activity, config and callbacks, registers the broadcast receiver, makes the master
// user from a channel login and throttles repeated pays. The lifecycle calls do nothing here.
package com.jsgame.master.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jsgame.master.callback.JSMasterCallBack;
import com.jsgame.master.callback.JSMasterCapturerCallBack;
import com.jsgame.master.callback.JSMasterInitCallBack;
import com.jsgame.master.callback.JSMasterQuitCallBack;
import com.jsgame.master.contacts.JSMasterGameAction;
import com.jsgame.master.entity.JSMasterConfig;
import com.jsgame.master.entity.member.JSMasterMemberInfo;
import com.jsgame.master.entity.pay.JSMasterCpPayInfo;
import com.jsgame.master.entity.user.JSMasterGotUserInfo;
import com.jsgame.master.entity.user.JSMasterPlatformSubUserInfo;
import com.jsgame.master.utils.BroadCastUtils;
import com.jsgame.master.utils.ConfigUtil;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public abstract class JSMasterBaseSDK {
    /** A pay inside this many milliseconds of the last one is dropped. */
    public static final long PAY_INTERVAL = 3000;
    private static final Set<String> knownUsers = new HashSet<>();

    protected Activity mActivity;
    protected JSMasterConfig masterConfig;
    protected JSMasterConfig configInfo;
    protected JSMasterInitCallBack initCallBack;
    protected JSMasterCallBack<JSMasterGotUserInfo> loginCallBack;
    protected JSMasterCallBack<Bundle> payCallBack;
    protected JSMasterQuitCallBack quitCallBack;
    protected JSMasterCapturerCallBack capturerCallback;
    protected long startTime;

    public void initGameActivity(Activity activity) {
        keepActivity(activity);
    }

    public void initGameActivity(Activity activity, JSMasterInitCallBack initCallBack) {
        this.initCallBack = initCallBack;
        keepActivity(activity);
    }

    private void keepActivity(Activity activity) {
        mActivity = activity;
        masterConfig = configInfo = ConfigUtil.getConfig();
        BroadCastUtils.registerBroadcast(activity);
    }

    public void setCapturerCallback(JSMasterCapturerCallBack capturerCallback) {
        this.capturerCallback = capturerCallback;
    }

    public void login(Context context, JSMasterCallBack<JSMasterGotUserInfo> callBack) {
        loginCallBack = callBack;
    }

    public void setFloatViewSwitchAccountListener(Context context, JSMasterCallBack<JSMasterGotUserInfo> callBack) {
    }

    /** Makes the master user from the channel's login map; register is true on that user's first login. */
    protected void onGotUserInfo(Activity activity, String channelName, Map<String, String> channelUser,
                                 JSMasterCallBack<JSMasterGotUserInfo> callBack) {
        JSMasterGotUserInfo userInfo = new JSMasterGotUserInfo();
        long now = System.currentTimeMillis() / 1000;
        userInfo.setUserName(channelName + "_" + channelUser.get("openID"));
        userInfo.setToken(UUID.randomUUID().toString());
        userInfo.setSession_id(UUID.randomUUID().toString());
        userInfo.setTimestamp(String.valueOf(now));
        userInfo.setRegister(knownUsers.add(userInfo.getUserName()));
        userInfo.setRegister_time(now);
        callBack.onSuccess(userInfo);
    }

    public void doPayBySDK(Context context, JSMasterCpPayInfo payInfo, JSMasterCallBack<Bundle> callBack) {
        payCallBack = callBack;
        startTime = System.currentTimeMillis();
    }

    /** True once PAY_INTERVAL has passed since startTime. */
    protected boolean timeOut(long startTime) {
        return System.currentTimeMillis() - startTime > PAY_INTERVAL;
    }

    public JSMasterMemberInfo onGetMemberInfo(Context context) {
        return null;
    }

    public void onGetQQMemberUI(String zoneId) {
    }

    public void submitUserInfo(Context context, JSMasterGameAction action, JSMasterPlatformSubUserInfo subUserInfo) {
    }

    public abstract void logout(Context context, JSMasterCallBack<String> callBack);

    public abstract boolean hadPlatformQuitUI();

    public abstract String[] getConfigKeys();

    public abstract String getChannelName();

    public abstract String getUsername();

    public abstract String getPlatformVersion();

    public void onCreate(Context context) {
    }

    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onStop(Context context) {
    }

    public void onRestart(Context context) {
    }

    public void onDestroy(Context context) {
    }

    public void destroySDK(Context context) {
    }

    public void onNewIntent(Context context, Intent intent) {
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
    }
}
