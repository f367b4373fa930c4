// Stand-in for the master SDK's base (the host side of this channel plug-in; it can't be had): the game's screen capturer, asked when YSDK wants a screenshot.
package com.jsgame.master.callback;

public interface JSMasterCapturerCallBack {
    void caputureImage();
}
