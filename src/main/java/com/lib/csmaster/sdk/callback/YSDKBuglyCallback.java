/*
 * Builds the extra text YSDK's crash reporter attaches to a report, from the current channel login
 * record.
 */
package com.lib.csmaster.sdk.callback;

import com.lib.csmaster.sdk.ChannelYSDK;
import com.tencent.ysdk.module.bugly.BuglyListener;

import java.util.HashMap;

/**
 * Answers the crash reporter with the channel user's login record.
 */
public class YSDKBuglyCallback implements BuglyListener {

    @Override
    public String onCrashExtMessage() {
        // Called with a null Activity; an absent key prints as null, and after a QQ login the text
        // reads like openID:abc;platform:1.
        HashMap<String, String> userMap = ChannelYSDK.getInstance().getChannelUserInfo(null);
        return "openID:" + userMap.get("openID") + ";platform:" + userMap.get("platform");
    }
}
