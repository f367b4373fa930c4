// Stand-in for the master SDK's base (the host side of this channel plug-in; it can't be had): what BroadCastUtils hands its broadcasts to.
package com.jsgame.master.callback;

import android.content.Context;
import android.content.Intent;

public interface JSMasterBroadcastCallBack {
    /** A pay broadcast. */
    void onReceiver(Context context, Intent intent);

    /** A login broadcast: a JSON message and its type. */
    void onReceiver(Context context, String message, int type);
}
