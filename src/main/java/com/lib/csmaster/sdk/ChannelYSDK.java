/*
 * Wraps the YSDK API as a single shared channel adapter that the game layer drives through init,
 * login, pay, logout and reporting calls. init stores the ChannelResultCallback, registers the
 * YSDK listeners and builds the login configuration from a protocol map. channelLogin, channelPay
 * and channelLogout then report their outcomes through that same callback, tagged with an
 * ActionCode. init must run first: channelLogin passes the stored login config as is, and the
 * listeners read the callback field, which stays null until init sets it. Several methods only
 * forward to YSDKApi or read the stored login record.
 */
package com.lib.csmaster.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Log;

import com.lib.csmaster.sdk.callback.YSDKAntiAddictCallback;
import com.lib.csmaster.sdk.callback.YSDKBuglyCallback;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.login.IYsdkLoginCallback;
import com.tencent.ysdk.framework.login.IYsdkLoginController;
import com.tencent.ysdk.framework.login.YsdkLoginConfig;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.HashMap;
import java.util.Map;

public class ChannelYSDK {

    /**
     * Declared volatile so the double-checked lock in getInstance never hands out a reference to a
     * partly built object.
     */
    private static volatile ChannelYSDK instance;
    private static final String TAG = ChannelYSDK.class.getSimpleName();
    public final static String TEXT_SERVICE = "《用户服务协议》";
    public final static String TEXT_PRIVACY = "《隐私保护政策》";
    public final static String TEXT_CHILD_PROTECTION = "《儿童隐私保护政策》";
    private String uid;
    private int age;
    public final static String KEY_ORDER_ID = "key_order_id";
    /**
     * Built only by initLoginConfig. It stays null if init got a null or empty protocol map, and
     * channelLogin passes it to loginWithUi unchecked.
     */
    private YsdkLoginConfig ysdkLoginConfig;
    /**
     * Set only by init. Every listener reads this field at the moment it fires, not a copy, so a
     * later init call redirects callbacks from earlier logins and payments too.
     */
    private ChannelResultCallback callback;
    Map<String, String> loginMap = new HashMap<>();
    private String mOpenId = "";

    private ChannelYSDK() {
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two threads that both saw null from creating two instances.
     */
    public static ChannelYSDK getInstance() {
        if (instance == null) {
            synchronized (ChannelYSDK.class) {
                if (instance == null) {
                    instance = new ChannelYSDK();
                }
            }
        }
        return instance;
    }


    public String getChannelSdkVersion() {
        return "2.2.0_17bfe359";
    }

    /**
     * Order matters here: YSDK is initialised and bound to the activity before any listener is
     * set. INIT success is sent last, after the login config exists. A null callBack is stored as
     * is, and the INIT report at the end dereferences it.
     */
    public void init(final Activity mActivity, Map<String, Object> protocolMap, final ChannelResultCallback callBack) {
        this.callback = callBack;
        YSDKApi.init();
        YSDKApi.onCreate(mActivity);
        // 设置YSDK的Bugly回调
        YSDKApi.setBuglyListener(new YSDKBuglyCallback());
        //handleIntent
        YSDKApi.handleIntent(mActivity.getIntent());

        // Returns no bitmap. It only tells the callback that a capture was requested, sending
        // ActionCode.Capturer with 0, so the game layer does the capture itself.
        YSDKApi.setScreenCapturer(new IScreenImageCapturer() {
            @Override
            public Bitmap caputureImage() {
                // 截图交给上层处理，这里不返回bitmap
                if (callback != null) {
                    callback.onSuccess(ActionCode.Capturer, 0);
                }
                return null;
            }
        });

        // Must finish before channelLogin, because loginWithUi reads the ysdkLoginConfig built
        // here.
        initLoginConfig(mActivity, protocolMap);
        YSDKApi.setAntiAddictListener(new YSDKAntiAddictCallback(mActivity, callback));
        // INIT success is reported once the login config and listeners are set, so a caller may
        // start login straight from this callback.
        callback.onSuccess(ActionCode.INIT, null);
    }

    /**
     * Expects the keys userProtocolURL, privacyProtocolURL, childProtocolURL, isLandscape and
     * openPhoneLogin. A missing URL key throws NullPointerException on toString(). The two flags
     * are cast and unboxed, so each must hold a Boolean: a missing flag throws
     * NullPointerException and a String such as "true" throws ClassCastException.
     */
    private void initLoginConfig(Activity activity, Map<String, Object> protocolMap) {
        if (protocolMap == null || protocolMap.size() == 0) {
            Log.e(TAG, "用户服务协议、隐私政策、儿童保护协议参数不能为空");
            // Returns without building a config, so ysdkLoginConfig keeps its earlier value, which
            // is null on the first call.
            return;
        }

        Map<String, String> privacyInfo = new HashMap<>();
        // The keys are the bracketed agreement titles defined above and the values are the URLs
        // the game supplies, so YSDK can link each title to its page.
        privacyInfo.put(TEXT_SERVICE, protocolMap.get("userProtocolURL").toString());
        privacyInfo.put(TEXT_PRIVACY, protocolMap.get("privacyProtocolURL").toString());
        privacyInfo.put(TEXT_CHILD_PROTECTION, protocolMap.get("childProtocolURL").toString());

        // true为横屏，false为竖屏
        boolean isLandscape = (boolean) protocolMap.get("isLandscape");

        ePlatform[] platforms;


        boolean openPhoneLogin = (boolean) protocolMap.get("openPhoneLogin");


        // Chooses the login choices: with openPhoneLogin true the UI offers QQ, WeChat and phone,
        // with false only QQ and WeChat.
        if (openPhoneLogin) {
            // 加入手机号登录的方式
            platforms = new ePlatform[]{ePlatform.QQ, ePlatform.WX, ePlatform.Phone};
        } else {
            platforms = new ePlatform[]{ePlatform.QQ, ePlatform.WX};
        }

        // Auto-login is on and YSDK's own anti-addiction stays active with its dialog. Coupon
        // messages appear in the activity that called init, found by its class name.
        ysdkLoginConfig = new YsdkLoginConfig.Builder()
                //在哪个Activity界面弹出代金券等游戏消息
                .configCouponViewShownInActivityClassName(activity.getClass().getName())
                //使用YSDK自动登录
                .configYsdkAutoLogin(true)
                //配置自定义用户协议内容
                .configPrivacyInfo(privacyInfo)
                //是否跳过YSDK的防沉迷功能
                .configSkipYsdkAntiAddiction(false)
                //使用YSDK的防沉迷弹框
                .configYsdkAntiAddictionDialog(true)
                //配置登录平台
                .configLoginPlatform(platforms)
                .configShowCloseButton(true)
                //配置登录界面方向
                .configLoginUiOrientation(isLandscape ? YsdkLoginConfig.YsdkLoginUiOrientation.SENSOR_LANDSCAPE :
                        YsdkLoginConfig.YsdkLoginUiOrientation.SENSOR_PORTRAIT)
                .configShowLoginFailToast(true)
                .create();
    }

    public void channelLogin(final Activity context) {
        Log.e(TAG, "-----------channelLogin---------");
        // Every outcome of the login UI arrives on this anonymous callback. Only success, failure
        // and kick-out reach the game callback; the others are just logged.
        YSDKApi.loginWithUi(ysdkLoginConfig, new IYsdkLoginCallback() {
            /**
             * YSDK登录成功的回调
             */
            @Override
            public void onYsdkLoginSuccess(UserLoginRet userLoginRet, IYsdkLoginController iYsdkLoginController) {

                // 通知YSDK游戏登录成功
                iYsdkLoginController.onGameLoginSuccess();

                // Reached after YSDK has been told the game login succeeded, so that step runs
                // even when no game callback is set.
                Log.e(TAG, "YSDK登录成功的回调---onYsdkLoginSuccess---" + userLoginRet.toString());

                // A local map that shadows the loginMap field. A fresh map per login means a later
                // login never shares entries with an earlier one.
                HashMap<String, String> loginMap = new HashMap<>();

                // Appending "" turns the platform value into its string form for the String map.
                loginMap.put("platform", userLoginRet.platform + "");
                loginMap.put("openID", userLoginRet.open_id);
                loginMap.put("accessToken", userLoginRet.getAccessToken());
                loginMap.put("payToken", userLoginRet.getPayToken());
                loginMap.put("pf", userLoginRet.pf);
                loginMap.put("pfkey", userLoginRet.pf_key);
                loginMap.put("refreshToken", userLoginRet.getRefreshToken());


                if (callback != null) {
                    // The game layer receives platform, openID, accessToken, payToken, pf, pfkey
                    // and refreshToken under ActionCode.LOGIN.
                    callback.onSuccess(ActionCode.LOGIN, loginMap);
                }

            }

            /**
             * YSDK登录失败的回调
             */
            @Override
            public boolean onYsdkLoginFail(UserLoginRet userLoginRet) {
                Log.e(TAG, "YSDK登录失败的回调---onYsdkLoginFail---" + userLoginRet.toString());

                if (callback != null) {
                    // Passes YSDK's own errorCode and msg through unchanged.
                    callback.onFailure(ActionCode.LOGIN, userLoginRet.errorCode, userLoginRet.msg);
                }
                //返回false：由YSDK处理登录失败的提示
                return false;
            }

            @Override
            public void onYsdkLoginKickOut(UserLoginRet userLoginRet) {
                Log.e(TAG, "---onYsdkLoginKickOut---" + userLoginRet.toString());
                if (callback != null) {
                    // A kick-out goes to the game as a SWITCH failure, not a LOGIN failure, so the
                    // game can treat it as a forced account change.
                    callback.onFailure(ActionCode.SWITCH, userLoginRet.errorCode, userLoginRet.msg);
                }

            }

            @Override
            public void onYsdkLoginUiClose(UserLoginRet userLoginRet) {
                // Closing the login UI only logs and sends nothing to the game callback.
                Log.e(TAG, "---onYsdkLoginUiClose---" + userLoginRet.toString());
            }

            /**
             * 防沉迷限制登录的回调
             */
            @Override
            public void onAntiAddictionLoginLimit(AntiAddictRet antiAddictRet) {
                // Anti-addiction limits are only logged here. The YSDKAntiAddictCallback
                // registered in init receives YSDK's separate anti-addiction events.
                Log.e(TAG, "防沉迷限制登录的回调---onAntiAddictionLoginLimit---" + antiAddictRet.toString());
            }

            /**
             * 防沉迷限制游玩的回调
             */
            @Override
            public void onAntiAddictionTimeLimit(AntiAddictRet antiAddictRet) {
                Log.e(TAG, "防沉迷限制游玩的回调---onAntiAddictionTimeLimit---" + antiAddictRet.toString());
            }
        });
    }

    /**
     * A null or empty map returns with no callback at all. Otherwise the keys isCanChange, ZoneId,
     * saveValue and ysdkExtInfo must all be present, or toString() throws NullPointerException
     * before recharge is called.
     */
    public void channelPay(final Activity mActivity, Map<String, Object> purchaseMap) {
        if (purchaseMap == null) {
            return;
        }
        if (purchaseMap.isEmpty()) {
            return;
        }
        // Boolean.parseBoolean treats only "true", in any letter case, as true. For example "TRUE"
        // gives true, while "yes" or "1" give false.
        boolean isCanChange = Boolean.parseBoolean(purchaseMap.get("isCanChange").toString());

        YSDKApi.recharge(purchaseMap.get("ZoneId").toString(), purchaseMap.get("saveValue").toString(), isCanChange, null,
                purchaseMap.get("ysdkExtInfo").toString(), new PayListener() {
                    @Override
                    public void OnPayNotify(PayRet payRet) {
                        // ret 0 means YSDK returned a payment state, read from payState. Any other
                        // ret is sorted by payRet.flag in the else branch.
                        if (payRet.ret == 0) {
                            Log.e("tag", "ret==0 payRet:" + payRet.toString());
                            switch (payRet.payState) {
                                case 0:
                                    //支付成功
                                    Log.e(TAG, "用户支付成功，支付金额" + payRet.realSaveNum +
                                            ";使用渠道：" + payRet.payChannel + ";发货状态：" + payRet.provideState + ";业务类型：" + payRet.extendInfo
                                            + ";建议查询余额：" + payRet.toString());

                                    Map<String, Object> paymap = new HashMap<>();
                                    UserLoginRet ret = new UserLoginRet();
                                    // getLoginRecord fills ret with the current login and returns
                                    // its platform number. Per the comments below, 1 is QQ and
                                    // takes the pay token and 2 is WeChat and takes the access
                                    // token; 9 also takes the pay token. Any other value leaves
                                    // openkey out of the map.
                                    int platform = YSDKApi.getLoginRecord(ret);

                                    if (platform == 1) {
                                        //qq登录
                                        paymap.put("openkey", ret.getPayToken());

                                    } else if (platform == 2) {
                                        //微信登录
                                        paymap.put("openkey", ret.getAccessToken());

                                    } else if (platform == 9) {
                                        paymap.put("openkey", ret.getPayToken());

                                    }

                                    paymap.put("openID", ret.open_id);
                                    paymap.put("pf", ret.pf);
                                    paymap.put("pfkey", ret.pf_key);
                                    // realSaveNum and provideState go in as their own types, not
                                    // strings, which is why this map holds Object values.
                                    paymap.put("realSaveNum", payRet.realSaveNum);
                                    paymap.put("payChannel", payRet.payChannel);
                                    paymap.put("provideState", payRet.provideState);
                                    paymap.put("extendInfo", payRet.extendInfo);

                                    if (callback != null) {
                                        callback.onSuccess(ActionCode.PURCHASE, paymap);
                                    }
                                    break;
                                case 2:
                                    //支付异常
                                    Log.e("tag", "支付异常" + payRet.toString());
                                    if (callback != null) {
                                        // Error codes sent to the game: -100200 for a user cancel
                                        // and -100201 for other payment failures. For example
                                        // payState 1 gives -100200 and payState 2 gives -100201.
                                        callback.onFailure(ActionCode.PURCHASE, -100201, "支付异常" + payRet.toString());
                                    }
                                    break;
                                case 1:
                                    Log.e("tag", "用户取消支付：" + payRet.toString());
                                    if (callback != null) {
                                        callback.onFailure(ActionCode.PURCHASE, -100200, "用户取消支付：" + payRet.toString());
                                    }
                                    break;
                                case -1:
                                    Log.e("tag", "用户支付结果未知，建议查询余额：" + payRet.toString());

                                    if (callback != null) {
                                        // An unknown result is reported as a failure even though
                                        // the payment may have gone through, so the game should
                                        // check the balance before treating it as lost.
                                        callback.onFailure(ActionCode.PURCHASE, -100201, "用户支付结果未知，建议查询余额：" + payRet.toString());
                                    }
                                    //可以query查询余额处理
                                    break;
                                // Any other payState is dropped silently, with no callback.
                                default:
                                    break;
                            }
                        } else {
                            Log.e("tag", "ret!=0 payRet:" + payRet.toString());
                            switch (payRet.flag) {
                                case 3100:
                                    //登录态过期
                                    Log.e("tag", "登录态过期，请重新登录：" + payRet.toString());
                                    // Logs out before notifying, so the game receives SWITCH
                                    // -1000103 with YSDK already signed out and must log in again.
                                    YSDKApi.logout();

                                    if (callback != null) {
                                        callback.onFailure(ActionCode.SWITCH, -1000103, "登录态过期，请重新登录：" + payRet.toString());
                                    }

                                    break;
                                case 4001:
                                    Log.e("tag", "用户取消支付：" + payRet.toString());
                                    if (callback != null) {
                                        callback.onFailure(ActionCode.PURCHASE, -100200, "用户取消支付：" + payRet.toString());
                                    }
                                    break;
                                case 4002:
                                    Log.e("tag", "支付失败，参数错误" + payRet.toString());
                                    if (callback != null) {
                                        callback.onFailure(ActionCode.PURCHASE, -100201, "用户取消支付：" + payRet.toString());
                                    }
                                    break;
                                default:
                                    Log.e("tag", "支付异常" + payRet.toString());
                                    if (callback != null) {
                                        callback.onFailure(ActionCode.PURCHASE, -100201, "支付异常" + payRet.toString());
                                    }
                                    break;
                            }
                        }

                    }

                });


    }


    public void submitUserInfoData(Map<String, String> userInfoMap) {

    }


    public void quitGame(final Activity mActivity) {

    }

    public void reportVivo(String transNo) {
    }

    /**
     * 是否由渠道提供退出界面
     *
     * @return
     */
    public boolean hadPlatformQuitUI() {
        return true;
    }

    public void setScreenCapturer() {
    }


    /**
     * Reads the app's label from PackageManager. Any exception is printed and an empty string is
     * returned, so callers can't tell a failure from an empty label.
     */
    public static String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            return packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Logs out and reports LOGOUT success with a message string. channelLogoutNoneCallBack below
     * does the same logout without telling the game.
     */
    public void channelLogout(Context context) {
        YSDKApi.logout();
        if (callback != null) {
            callback.onSuccess(ActionCode.LOGOUT, "登出成功");
        }
    }


    //防沉迷  游戏开始
    public void setAntiAddictGameStart() {
        YSDKApi.setAntiAddictGameStart();

    }

    //防沉迷  游戏结束
    public void setAntiAddictGameEnd() {
        YSDKApi.setAntiAddictGameEnd();

    }

    public void channelLogoutNoneCallBack(Context context) {
        YSDKApi.logout();
    }

    /**
     * String.valueOf turns a null open_id or pf_key into "null". The tokens and pf are stored as
     * returned and may be null.
     */
    public HashMap<String, String> getChannelUserInfo(Context context) {

        UserLoginRet ret = new UserLoginRet();
        // The returned platform number is ignored here; the map takes ret.platform from the record
        // instead.
        YSDKApi.getLoginRecord(ret);

        HashMap<String, String> userMap = new HashMap<>();


        userMap.put("openID", String.valueOf(ret.open_id));
        userMap.put("platform", String.valueOf(ret.platform));
        userMap.put("accessToken", ret.getAccessToken());
        userMap.put("payToken", ret.getPayToken());
        userMap.put("pf", ret.pf);
        userMap.put("pfkey", String.valueOf(ret.pf_key));

        return userMap;
    }


    /**
     * All keys must be present, since toString() on a missing one throws NullPointerException.
     * roleCTime, gameLevel and other must parse as long or NumberFormatException is thrown.
     */
    public void reportGameRoleInfo(HashMap<String, Object> roleMap) {

        // roleCTime, gameLevel and other are passed to YSDK as longs, and the last argument is
        // null.
        YSDKApi.reportGameRoleInfo(roleMap.get("zoneId").toString(), roleMap.get("zoneName").toString(), roleMap.get
                ("roleId").toString(), roleMap.get
                ("roleName").toString(), Long.parseLong(roleMap.get
                ("roleCTime").toString()), Long.parseLong(roleMap.get
                ("gameLevel").toString()), Long.parseLong(roleMap.get
                ("other").toString()), null);

    }


    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {

        // Only the request code, result code and intent reach YSDK; the context is not forwarded.
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }


    public void handleIntent(Intent intent) {
        // Forwards an intent to YSDK in the same way init does with the activity's launch intent.
        YSDKApi.handleIntent(intent);
    }

}
