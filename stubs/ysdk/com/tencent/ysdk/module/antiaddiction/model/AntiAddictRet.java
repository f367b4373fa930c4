// Stand-in for Tencent YSDK (not served by any registry): an anti-addiction notice.
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
    public static final int ACTION_TIP = 0;
    /** The notice ends play: the user is to be signed out. */
    public static final int ACTION_LOGOUT = 1;

    public int action;
    public String content;

    public AntiAddictRet(int action, String content) {
        this.action = action;
        this.content = content;
    }
}
