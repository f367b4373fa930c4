// Stand-in for the master SDK's base (the host side of this channel plug-in; it can't be had): what the pay trigger answers; 2 lets the pay go on to the channel.
package com.jsgame.master.callback;

public interface JSMasterTriggerCallBack {
    void onFinish(int errorCode);
}
