/*
 * Makes one scripted run through init, login, role report, pay, member info, the QQ member page
 * and logout. It prints what each callback gets and asserts nothing. Init, login and logout answer
 * straight away on the calling thread. Answers from the server are queued on the main looper,
 * which the test has to drive, so those calls are followed by runLooper. Printed results therefore
 * follow the order of the calls.
 */
package com.lib.jsmaster.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.jsgame.master.callback.JSMasterCallBack;
import com.jsgame.master.callback.JSMasterInitCallBack;
import com.jsgame.master.contacts.JSMasterGameAction;
import com.jsgame.master.entity.JSMasterErrorInfo;
import com.jsgame.master.entity.member.JSMasterMemberInfo;
import com.jsgame.master.entity.pay.JSMasterCpPayInfo;
import com.jsgame.master.entity.user.JSMasterCpUserInfo;
import com.jsgame.master.entity.user.JSMasterGotUserInfo;
import com.jsgame.master.entity.user.JSMasterPlatformSubUserInfo;
import com.jsgame.master.server.JSMasterServer;
import com.lib.jsmaster.sdk.JSMasterSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example game. It starts the server stand-in and plays a game's part against JSMasterSDK on a plain
 * Activity under Robolectric, printing each callback's result. Start it with: mvn -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /** Prints what a callback of the game gets. */
    static class Printer<T> implements JSMasterCallBack<T> {
        /**
         * Label printed before each result.
         */
        private final String name;

        Printer(String name) {
            this.name = name;
        }

        @Override
        public void onSuccess(T t) {
            // A user info prints its user name instead of the object's default text; anything
            // else, such as a Bundle, prints through its own toString.
            Object shown = t instanceof JSMasterGotUserInfo ? ((JSMasterGotUserInfo) t).getUserName() : t;
            System.out.println(name + " onSuccess: " + shown);
        }

        @Override
        public void onFailed(JSMasterErrorInfo errorInfo) {
            System.out.println(name + " onFailed: " + errorInfo.getErrorCode() + " " + errorInfo.getErrorMsg());
        }
    }

    /** Runs the game's main looper for a second, so that the server's answers arrive. */
    private static void runLooper() throws InterruptedException {
        // A fixed hundred rounds of idling plus 10 ms sleeps, about a second in all. Nothing waits
        // on a result, so answers slower than that are missed.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void play() throws Exception {
        // The server must be listening before any SDK call posts to it.
        JSMasterServer.start();
        // setup drives the activity through create, start and resume, so the SDK is handed a
        // resumed activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JSMasterSDK sdk = JSMasterSDK.getInstance();

        // Must come before login, because a login before init only shows a toast.
        sdk.initGameActivity(activity, new JSMasterInitCallBack() {
            @Override
            public void onSuccess() {
                System.out.println("init onSuccess");
            }

            @Override
            public void onFail() {
                System.out.println("init onFail");
            }
        });
        // Registered before login, so forced sign-outs reported later reach a printer.
        sdk.setFloatViewSwitchAccountListener(activity, new Printer<JSMasterGotUserInfo>("switch account"));
        sdk.login(activity, new Printer<JSMasterGotUserInfo>("login"));

        JSMasterPlatformSubUserInfo role = new JSMasterPlatformSubUserInfo();
        role.setZoneId("1");
        role.setZoneName("Zone 1");
        role.setRoleId("1001");
        role.setRoleName("Hero");
        // Creation time in whole seconds since the epoch, as text.
        role.setRoleCTime(String.valueOf(System.currentTimeMillis() / 1000));
        role.setGameLevel("1");
        // ENTER_SERVER fills in the role's user name from the signed-in user, which the next line
        // prints.
        sdk.submitUserInfo(activity, JSMasterGameAction.ENTER_SERVER, role);
        System.out.println("role reported for " + role.getUserName() + " in zone " + role.getZoneId());

        JSMasterCpUserInfo cpUser = new JSMasterCpUserInfo();
        // The pay info carries the same user name that the role report filled in.
        cpUser.setUserName(role.getUserName());
        JSMasterCpPayInfo payInfo = new JSMasterCpPayInfo();
        payInfo.setAmount("6");
        payInfo.setProductName("60 元宝");
        payInfo.setZoneId("1");
        payInfo.setCpUserInfo(cpUser);
        sdk.doPayBySDK(activity, payInfo, new Printer<Bundle>("pay"));
        // Lets the server's answers reach the pay printer.
        runLooper();

        // Login has already happened here, so the member info is non-null; before any login it
        // would be null.
        JSMasterMemberInfo member = sdk.onGetMemberInfo(activity);
        System.out.println("member info: " + member.getChannel() + " openId " + member.getOpenId());

        sdk.onGetQQMemberUI("1");
        runLooper();
        // Null if no page was started within runLooper's second, in which case the next line
        // throws.
        Intent page = shadowOf(activity).getNextStartedActivity();
        System.out.println("member page opened: " + page.getStringExtra("title") + " " + page.getStringExtra("url"));

        // Runs last, because member info and the member page both need the signed-in user.
        sdk.logout(activity, new Printer<String>("logout"));
    }
}
