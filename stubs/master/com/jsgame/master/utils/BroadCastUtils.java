// Stand-in for the master SDK's base (the host side of this channel plug-in; it can't be had): one receiver for the master's pay and
// login broadcasts, handed to the callback the channel sets.
package com.jsgame.master.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jsgame.master.callback.JSMasterBroadcastCallBack;

public class BroadCastUtils {
    public static final String ACTION_PAY = "com.jsgame.master.action.PAY";
    /** Carries the extras "message" (JSON) and "type". */
    public static final String ACTION_LOGIN = "com.jsgame.master.action.LOGIN";
    private static JSMasterBroadcastCallBack callBack;
    private static Context registeredOn;
    private static BroadcastReceiver receiver;

    public static void setBroadcastReceiverBack(JSMasterBroadcastCallBack back) {
        callBack = back;
    }

    public static void registerBroadcast(Context context) {
        Context app = context.getApplicationContext();
        if (app == registeredOn) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (callBack == null) {
                    return;
                }
                if (ACTION_LOGIN.equals(intent.getAction())) {
                    callBack.onReceiver(context, intent.getStringExtra("message"), intent.getIntExtra("type", 0));
                } else {
                    callBack.onReceiver(context, intent);
                }
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_PAY);
        filter.addAction(ACTION_LOGIN);
        app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        registeredOn = app;
    }

    public static void destoryBroadcast(Context context) {
        if (registeredOn != null) {
            registeredOn.unregisterReceiver(receiver);
            registeredOn = null;
        }
    }
}
