// Stand-in for the master SDK's base (the host side of this channel plug-in; it can't be had): an error code and message.
package com.jsgame.master.entity;

public class JSMasterErrorInfo {
    private final int errorCode;
    private final String errorMsg;

    public JSMasterErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
