// Stand-in for the master SDK's base (the host side of this channel plug-in; it can't be had): the pay trigger, which lets every pay go
// on to the channel (code 2).
package com.jsgame.master.utils;

import android.app.Activity;

import com.jsgame.master.callback.JSMasterTriggerCallBack;
import com.jsgame.master.entity.pay.JSMasterCpPayInfo;

public class JSMasterUtil {
    public static final int TRIGGER_CHANNEL_PAY = 2;

    public static void trigger(Activity activity, String channelName, String userName, Long registerTime,
                               int payTimes, JSMasterCpPayInfo payInfo, JSMasterTriggerCallBack callBack) {
        callBack.onFinish(TRIGGER_CHANNEL_PAY);
    }
}
