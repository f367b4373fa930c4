// Stand-in for the master SDK's base (the host side of this channel plug-in; it can't be had): the game's quit callback.
package com.jsgame.master.callback;

public interface JSMasterQuitCallBack {
    void quit();
}
