/*
 * Checks JSMasterSDK end to end under Robolectric, against YSDKApi and a local JSMasterServer.
 * Each test resets both SDK singletons, signs YSDK out and clears the server's recorded actions.
 * It then drives one game flow and asserts on callbacks, toasts, YSDKApi's recorded fields and the
 * actions the server saw. YSDK-side answers arrive synchronously and are asserted at once. Server
 * answers come through the main looper, so those tests wait with await or awaitAction, which idle
 * it.
 */
package com.lib.jsmaster.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jsgame.master.callback.JSMasterCallBack;
import com.jsgame.master.callback.JSMasterCapturerCallBack;
import com.jsgame.master.callback.JSMasterInitCallBack;
import com.jsgame.master.contacts.JSMasterGameAction;
import com.jsgame.master.entity.JSMasterErrorInfo;
import com.jsgame.master.entity.member.JSMasterMemberInfo;
import com.jsgame.master.entity.pay.JSMasterCpPayInfo;
import com.jsgame.master.entity.user.JSMasterCpUserInfo;
import com.jsgame.master.entity.user.JSMasterGotUserInfo;
import com.jsgame.master.entity.user.JSMasterPlatformSubUserInfo;
import com.jsgame.master.server.JSMasterServer;
import com.jsgame.master.utils.BroadCastUtils;
import com.lib.csmaster.sdk.ChannelYSDK;
import com.lib.jsmaster.utils.CSWebviewActivity;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.login.YsdkLoginConfig;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class JSMasterSDKTest {
    /**
     * A fresh Robolectric activity for each test.
     */
    private Activity activity;
    private JSMasterSDK sdk;

    /** What one of the game's callbacks got. */
    static class Result<T> implements JSMasterCallBack<T> {
        /**
         * Kept in arrival order, so index 0 is the first answer of its kind.
         */
        final List<T> successes = new ArrayList<>();
        final List<JSMasterErrorInfo> failures = new ArrayList<>();

        @Override
        public void onSuccess(T t) {
            successes.add(t);
        }

        @Override
        public void onFailed(JSMasterErrorInfo errorInfo) {
            failures.add(errorInfo);
        }

        /**
         * Counts both outcomes; the waits and the "nothing happened" checks rely on it.
         */
        int calls() {
            return successes.size() + failures.size();
        }
    }

    @Before
    public void setUp() throws Exception {
        JSMasterServer.start();
        // The singletons are cleared by reflection so that getInstance below builds new ones;
        // otherwise state such as being initialised would carry over between tests.
        Field instance = JSMasterSDK.class.getDeclaredField("masterSDK");
        instance.setAccessible(true);
        instance.set(null, null);
        Field channel = ChannelYSDK.class.getDeclaredField("instance");
        channel.setAccessible(true);
        channel.set(null, null);
        // A static flag, so clearing the instance does not reset it.
        JSMasterSDK.isLogined = false;
        // Clears any YSDK login record left by an earlier test.
        YSDKApi.logout();
        JSMasterServer.actions.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = JSMasterSDK.getInstance();
    }

    private Result<JSMasterGotUserInfo> initAndLogin() {
        sdk.initGameActivity(activity);
        Result<JSMasterGotUserInfo> login = new Result<>();
        sdk.login(activity, login);
        return login;
    }

    private Result<JSMasterGotUserInfo> switchListener() {
        Result<JSMasterGotUserInfo> switched = new Result<>();
        sdk.setFloatViewSwitchAccountListener(activity, switched);
        return switched;
    }

    private Result<Bundle> pay() {
        JSMasterCpPayInfo payInfo = new JSMasterCpPayInfo();
        payInfo.setAmount("6");
        payInfo.setProductName("60 coins");
        payInfo.setZoneId("3");
        payInfo.setCpUserInfo(new JSMasterCpUserInfo());
        Result<Bundle> paid = new Result<>();
        sdk.doPayBySDK(activity, payInfo, paid);
        return paid;
    }

    private static UserLoginRet loginRecord() {
        UserLoginRet record = new UserLoginRet();
        YSDKApi.getLoginRecord(record);
        return record;
    }

    /** Runs the main looper, where the server's answers arrive, until done or five seconds pass. */
    private static void idleUntil(Callable<Boolean> done) throws Exception {
        // Runs up to 500 rounds of 10 ms, about five seconds. On time-out it returns quietly, so
        // callers make their assertions afterwards.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void await(final Result<?> result, final int calls) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // True once at least calls answers have arrived, of either kind.
                return result.calls() >= calls;
            }
        });
    }

    private static void awaitAction(final String action) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return JSMasterServer.actions.contains(action);
            }
        });
        // Fails the test if the action never arrived within the wait.
        assertTrue(JSMasterServer.actions.contains(action));
    }

    @Test
    public void initStartsYsdkWithTheChannelConfig() {
        final Result<JSMasterGotUserInfo> login = new Result<>();
        sdk.initGameActivity(activity, new JSMasterInitCallBack() {
            @Override
            public void onSuccess() {
                // A login called inside init's onSuccess already has its success when
                // initGameActivity returns, so both init and login finish on the calling thread.
                sdk.login(activity, login);
            }

            @Override
            public void onFail() {
            }
        });
        assertEquals(1, login.successes.size());
        YsdkLoginConfig config = YSDKApi.loginConfig;
        assertEquals(Activity.class.getName(), config.couponActivityClassName);
        // The child-protection link is built from the local server's address.
        assertEquals("http://127.0.0.1:18093/protocol/child", config.privacyInfo.get(ChannelYSDK.TEXT_CHILD_PROTECTION));
        assertArrayEquals(new ePlatform[]{ePlatform.QQ, ePlatform.WX, ePlatform.Phone}, config.platforms);
        assertEquals(YsdkLoginConfig.YsdkLoginUiOrientation.SENSOR_LANDSCAPE, config.orientation);
    }

    @Test
    public void loginBeforeInitShowsToastAndDoesNotSignIn() {
        Result<JSMasterGotUserInfo> login = new Result<>();
        sdk.login(activity, login);
        // No callback fires, and the 0 from getLoginRecord below means YSDK holds no login.
        assertEquals("尚未初始化", ShadowToast.getTextOfLatestToast());
        assertEquals(0, login.calls());
        assertEquals(0, YSDKApi.getLoginRecord(new UserLoginRet()));
    }

    @Test
    public void loginGivesTheMasterUserAndRecordsTheRegister() throws Exception {
        JSMasterGotUserInfo user = initAndLogin().successes.get(0);
        UserLoginRet record = loginRecord();
        // The master user's channel uid is the YSDK open id.
        assertEquals(record.open_id, user.getChanenelUid());
        assertTrue(YSDKApi.gameLoginNotified);
        assertTrue(YSDKApi.gamePlaying);
        assertEquals("QQ", sdk.getLoginType(activity));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The float view is the last view added to the content frame, and it shows the user name.
        TextView floatView = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(user.getUserName(), floatView.getText().toString());
        // The register report travels through HttpUtil on its own thread, so the test waits until
        // the server sees it.
        awaitAction("register");
    }

    @Test
    public void failedYsdkSignInReachesOnFailed() {
        // Only the next YSDK login fails; its -100103 reaches onFailed and no success follows.
        YSDKApi.failNextLogin();
        Result<JSMasterGotUserInfo> login = initAndLogin();
        assertEquals(-100103, login.failures.get(0).getErrorCode());
        assertEquals(0, login.successes.size());
    }

    @Test
    public void paidRechargeIsConfirmedWithTheServerAndRecorded() throws Exception {
        initAndLogin();
        // Without this the recharge stays unpaid, as unpaidRechargeFails shows.
        YSDKApi.payNextRecharge();
        Result<Bundle> paid = pay();
        await(paid, 1);
        // Amount "6" reaches YSDK as "60", ten times the amount.
        assertEquals("60", YSDKApi.rechargeSaveValue);
        // The confirmed order id in the Bundle is the value held in JSMasterSDK.ysdkExt.
        assertEquals(JSMasterSDK.ysdkExt, paid.successes.get(0).getString("order_id"));
        // The server records a pay report for amount 6 as pay:6.
        awaitAction("pay:6");
    }

    @Test
    public void unpaidRechargeFails() throws Exception {
        initAndLogin();
        Result<Bundle> paid = pay();
        await(paid, 1);
        // -100201 is the answer for a recharge that YSDK did not complete.
        assertEquals(-100201, paid.failures.get(0).getErrorCode());
    }

    @Test
    public void serverRefusalOfTheTokenAsksToLogInAgain() throws Exception {
        initAndLogin();
        // An empty token makes the server answer TOKEN_EXPIRED, which the SDK passes on and also
        // shows as a toast asking the user to log in again.
        sdk.accessToken = "";
        YSDKApi.payNextRecharge();
        Result<Bundle> paid = pay();
        await(paid, 1);
        assertEquals(JSMasterServer.TOKEN_EXPIRED, paid.failures.get(0).getErrorCode());
        assertEquals("扣款失败，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondPayInsideTheTimeOutDoesNothing() throws Exception {
        initAndLogin();
        Result<Bundle> first = pay();
        // Started before the first pay has answered, so it falls inside the pay time-out.
        Result<Bundle> second = pay();
        await(first, 1);
        // Never reaches one call, so this waits the full five seconds before the zero-call check.
        await(second, 1);
        assertEquals(1, first.calls());
        assertEquals(0, second.calls());
    }

    @Test
    public void payWithoutNetworkShowsToast() throws Exception {
        initAndLogin();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Leaves the device with no active network.
        shadowOf(manager).setActiveNetworkInfo(null);
        Result<Bundle> paid = pay();
        // The toast appears at once, on the calling thread.
        assertEquals("没有网络,请检查网络设置", ShadowToast.getTextOfLatestToast());
        // Waits the full five seconds to show that no callback ever comes.
        await(paid, 1);
        assertEquals(0, paid.calls());
    }

    @Test
    public void payAfterYsdkLoginExpiredForcesOffline() throws Exception {
        initAndLogin();
        Result<JSMasterGotUserInfo> switched = switchListener();
        // Drops the YSDK login without telling the SDK; the next pay finds it gone and forces the
        // game offline through the switch listener.
        YSDKApi.logout();
        pay();
        await(switched, 1);
        assertEquals(-1000103, switched.failures.get(0).getErrorCode());
    }

    @Test
    public void logoutSignsOutOfYsdk() {
        initAndLogin();
        Result<String> logout = new Result<>();
        sdk.logout(activity, logout);
        // Answered synchronously, so the success can be read without waiting.
        assertEquals("注销成功", logout.successes.get(0));
        assertEquals(0, YSDKApi.getLoginRecord(new UserLoginRet()));
    }

    @Test
    public void kickOutForcesOffline() {
        initAndLogin();
        Result<JSMasterGotUserInfo> switched = switchListener();
        // The kick-out is reported synchronously, through the switch listener rather than any
        // login callback.
        YSDKApi.kickOut();
        assertEquals(-1000103, switched.failures.get(0).getErrorCode());
        assertEquals("用户失效", switched.failures.get(0).getErrorMsg());
    }

    @Test
    public void antiAddictionNoticeThatEndsPlaySignsOutAndForcesOffline() {
        initAndLogin();
        Result<JSMasterGotUserInfo> switched = switchListener();
        // A tip is only logged by YSDKAntiAddictCallback, so no callback fires.
        YSDKApi.notifyAntiAddict(new AntiAddictRet(AntiAddictRet.ACTION_TIP, "30 minutes left"));
        assertEquals(0, switched.calls());
        // ACTION_LOGOUT signs YSDK out and reaches the switch listener as -1000103.
        YSDKApi.notifyAntiAddict(new AntiAddictRet(AntiAddictRet.ACTION_LOGOUT, "time is up"));
        assertEquals(-1000103, switched.failures.get(0).getErrorCode());
        assertEquals(0, YSDKApi.getLoginRecord(new UserLoginRet()));
    }

    @Test
    public void roleReportsReachYsdk() {
        JSMasterGotUserInfo user = initAndLogin().successes.get(0);
        JSMasterPlatformSubUserInfo role = new JSMasterPlatformSubUserInfo();
        role.setZoneId("3");
        role.setZoneName("Zone 3");
        role.setRoleId("r7");
        role.setRoleName("Hero");
        role.setRoleCTime("1700000000");
        role.setGameLevel("12");
        sdk.submitUserInfo(activity, JSMasterGameAction.ENTER_SERVER, role);
        assertEquals("3", YSDKApi.roleZoneId);
        assertEquals("r7", YSDKApi.roleId);
        // The level text "12" reaches YSDK as the number 12.
        assertEquals(12, YSDKApi.roleLevel);
        // submitUserInfo filled in the role's user name from the signed-in user.
        assertEquals(user.getUserName(), role.getUserName());
        // A role logout ends the playing state that login started.
        sdk.submitUserInfo(activity, JSMasterGameAction.ROLE_LOGOUT, role);
        assertFalse(YSDKApi.gamePlaying);
    }

    @Test
    public void memberInfoFollowsThePlatform() {
        sdk.initGameActivity(activity);
        // No member info exists before any login.
        assertNull(sdk.onGetMemberInfo(activity));
        // The next YSDK login uses the WX platform, so the member channel and the login type both
        // become WX.
        YSDKApi.signInNextOn(ePlatform.WX);
        sdk.login(activity, new Result<JSMasterGotUserInfo>());
        JSMasterMemberInfo member = sdk.onGetMemberInfo(activity);
        UserLoginRet record = loginRecord();
        assertEquals("WX", member.getChannel());
        assertEquals(record.open_id, member.getOpenId());
        // The open key is the login record's pay token.
        assertEquals(record.getPayToken(), member.getOpenKey());
        assertEquals("WX", sdk.getLoginType(activity));
    }

    @Test
    public void qqMemberPageOpensInTheWebview() throws Exception {
        initAndLogin();
        sdk.onGetQQMemberUI("3");
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the page, which opens only after the server's answer is handled on the
                // main looper.
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CSWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("会员中心", page.getStringExtra("title"));
        // The url built by the server carries the YSDK open id, and the zone given, 3, as
        // partition.
        assertTrue(page.getStringExtra("url").contains("openid=" + loginRecord().open_id + "&partition=3"));
    }

    @Test
    public void baseBroadcastsReachLoginAndPay() throws Exception {
        Result<JSMasterGotUserInfo> login = initAndLogin();
        // A login broadcast carrying session JSON yields a second login success, for u1.
        activity.sendBroadcast(new Intent(BroadCastUtils.ACTION_LOGIN).putExtra("message",
                "{\"session_id\":\"s1\",\"username\":\"u1\",\"token\":\"t1\",\"timestamp\":\"1\"}"));
        // One idle runs the broadcast's receiver on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("u1", login.successes.get(1).getUserName());

        Result<Bundle> paid = pay();
        await(paid, 1);
        // The pay broadcast answers the same pay callback a second time, again as a failure; the
        // first failure came from the unpaid recharge.
        activity.sendBroadcast(new Intent(BroadCastUtils.ACTION_PAY));
        await(paid, 2);
        assertEquals(2, paid.failures.size());
    }

    @Test
    public void ysdkCaptureRequestReachesTheGame() {
        // An array, so the anonymous class can set it.
        final boolean[] captured = new boolean[1];
        // Set before init, so the capturer is in place when YSDK is set up.
        sdk.setCapturerCallback(new JSMasterCapturerCallBack() {
            @Override
            public void caputureImage() {
                captured[0] = true;
            }
        });
        sdk.initGameActivity(activity);
        // YSDK's capture request runs the game's capturer and gets null back.
        assertNull(YSDKApi.captureScreen());
        assertTrue(captured[0]);
    }

    @Test
    public void lifecycleReachesYsdkAndRecordsAppStarts() throws Exception {
        sdk.initGameActivity(activity);
        Intent intent = new Intent("open");
        // The intent reaches YSDK unchanged.
        sdk.onNewIntent(activity, intent);
        assertEquals(intent, YSDKApi.handledIntent);
        // The request code reaches YSDK unchanged.
        sdk.onActivityResult(activity, 7, Activity.RESULT_OK, null);
        assertEquals(7, YSDKApi.activityRequestCode);
        sdk.onResume(activity);
        // onResume records an app start with the server.
        awaitAction("start");
        // Cleared so that the next wait proves onRequestPermissionsResult also records a start.
        JSMasterServer.actions.clear();
        sdk.onRequestPermissionsResult(activity, 1, new String[0], new int[0]);
        awaitAction("start");
    }

    @Test
    public void buglyGetsTheLoginRecord() {
        initAndLogin();
        // After a QQ login the crash text carries the open id and platform 1.
        assertEquals("openID:" + loginRecord().open_id + ";platform:1", YSDKApi.askBugly());
    }

    @Test
    public void channelFacts() {
        // Fixed facts of this channel, readable without init.
        assertEquals("yyb", sdk.getChannelName());
        assertEquals("2.2.0_17bfe359", sdk.getPlatformVersion());
        // The config keys come back in this order.
        assertArrayEquals(new String[]{"qqId", "dmpAppID", "dmpAppkey", "openPhoneLogin"}, sdk.getConfigKeys());
        assertFalse(sdk.hadPlatformQuitUI());
        // Empty before any login.
        assertEquals("", sdk.getUsername());
    }
}
