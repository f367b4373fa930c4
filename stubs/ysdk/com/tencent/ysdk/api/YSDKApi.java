// Stand-in for Tencent YSDK's entry point (Tencent's sign-in and billing SDK, not served by any registry).
// Sign-in succeeds on the login config's first platform, or one a test picks, with an openID and tokens
// it makes; with no config, or when a test asks, it fails. recharge answers unpaid unless a test's own
// call makes the next answer paid; signed out it answers flag 3100. The last methods let a test play
// YSDK's side: kick-out, an anti-addiction notice, a capture request and the Bugly ask.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.login.IYsdkLoginCallback;
import com.tencent.ysdk.framework.login.IYsdkLoginController;
import com.tencent.ysdk.framework.login.YsdkLoginConfig;
import com.tencent.ysdk.module.antiaddiction.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.Map;
import java.util.UUID;

public class YSDKApi {
    private static UserLoginRet loginRecord;
    private static IYsdkLoginCallback loginCallback;
    private static IScreenImageCapturer screenCapturer;
    private static AntiAddictListener antiAddictListener;
    private static BuglyListener buglyListener;
    private static ePlatform nextPlatform;
    private static boolean failNextLogin;
    private static boolean payNextRecharge;

    public static boolean inited;
    public static boolean gameLoginNotified;
    public static boolean gamePlaying;
    public static YsdkLoginConfig loginConfig;
    public static Intent handledIntent;
    public static int activityRequestCode;
    public static String roleZoneId;
    public static String roleId;
    public static long roleLevel;
    public static String rechargeSaveValue;

    public static void init() {
        inited = true;
    }

    public static void onCreate(Activity activity) {
    }

    public static void handleIntent(Intent intent) {
        handledIntent = intent;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityRequestCode = requestCode;
    }

    public static void setBuglyListener(BuglyListener listener) {
        buglyListener = listener;
    }

    public static void setScreenCapturer(IScreenImageCapturer capturer) {
        screenCapturer = capturer;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    public static void setAntiAddictGameStart() {
        gamePlaying = true;
    }

    public static void setAntiAddictGameEnd() {
        gamePlaying = false;
    }

    public static void reportGameRoleInfo(String zoneId, String zoneName, String roleId, String roleName,
                                          long roleCTime, long roleLevel, long other, Map<String, String> ext) {
        roleZoneId = zoneId;
        YSDKApi.roleId = roleId;
        YSDKApi.roleLevel = roleLevel;
    }

    /**
     * Here the login callback runs at once, on the calling thread, with no sign-in screen, and the
     * user is made up. In YSDK, loginWithUi shows its login UI and answers later, once the user
     * has signed in or given up.
     */
    public static void loginWithUi(YsdkLoginConfig config, IYsdkLoginCallback callback) {
        loginConfig = config;
        loginCallback = callback;
        UserLoginRet ret = new UserLoginRet();
        if (config == null || failNextLogin) {
            failNextLogin = false;
            ret.errorCode = 1001;
            ret.msg = config == null ? "no login config" : "login failed";
            callback.onYsdkLoginFail(ret);
            return;
        }
        ePlatform platform = nextPlatform != null ? nextPlatform : config.platforms[0];
        nextPlatform = null;
        String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        ret.platform = platform.val;
        ret.open_id = id;
        ret.pf = "desktop_m_" + platform.name().toLowerCase();
        ret.pf_key = "pfkey" + id.substring(0, 8);
        ret.accessToken = "access" + id.substring(8, 16);
        ret.payToken = "pay" + id.substring(16, 24);
        ret.refreshToken = "refresh" + id.substring(24);
        loginRecord = ret;
        callback.onYsdkLoginSuccess(ret, new IYsdkLoginController() {
            @Override
            public void onGameLoginSuccess() {
                gameLoginNotified = true;
            }
        });
    }

    /** Fills ret from the login record and returns its platform; 0 when signed out. */
    public static int getLoginRecord(UserLoginRet ret) {
        if (loginRecord == null) {
            return 0;
        }
        ret.platform = loginRecord.platform;
        ret.open_id = loginRecord.open_id;
        ret.pf = loginRecord.pf;
        ret.pf_key = loginRecord.pf_key;
        ret.accessToken = loginRecord.accessToken;
        ret.payToken = loginRecord.payToken;
        ret.refreshToken = loginRecord.refreshToken;
        return ret.platform;
    }

    public static void logout() {
        loginRecord = null;
        gameLoginNotified = false;
    }

    /**
     * Here the listener is answered at once, without any payment screen, and no money moves. In
     * YSDK, recharge opens its payment UI and notifies the listener only after the user has paid
     * or cancelled.
     */
    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] resData,
                                String ysdkExtInfo, PayListener listener) {
        rechargeSaveValue = saveValue;
        PayRet ret = new PayRet();
        if (loginRecord == null) {
            ret.ret = 1;
            ret.flag = 3100;
        } else if (payNextRecharge) {
            payNextRecharge = false;
            ret.payState = 0;
            ret.realSaveNum = Integer.parseInt(saveValue);
            ret.extendInfo = ysdkExtInfo;
        } else {
            ret.payState = 1;
        }
        // The listener is called synchronously, inside recharge. Code that sets up state after
        // calling recharge will therefore see OnPayNotify run before that state exists.
        listener.OnPayNotify(ret);
    }

    // What a test does in the user's or YSDK's place.

    public static void failNextLogin() {
        failNextLogin = true;
    }

    public static void signInNextOn(ePlatform platform) {
        nextPlatform = platform;
    }

    public static void payNextRecharge() {
        payNextRecharge = true;
    }

    public static void kickOut() {
        UserLoginRet ret = new UserLoginRet();
        ret.errorCode = 3103;
        ret.msg = "kicked out";
        logout();
        loginCallback.onYsdkLoginKickOut(ret);
    }

    public static void notifyAntiAddict(AntiAddictRet ret) {
        antiAddictListener.onAntiAddictNotify(ret);
    }

    public static Bitmap captureScreen() {
        return screenCapturer.caputureImage();
    }

    public static String askBugly() {
        return buglyListener.onCrashExtMessage();
    }
}
