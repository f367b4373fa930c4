package com.lib.csmaster.sdk.callback;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.user.UserLoginRet;

/**
 * Answers the crash reporter with the channel user's login record.
 */
public class YSDKBuglyCallback implements BuglyListener {

    @Override
    public String onCrashExtMessage() {
        UserLoginRet ret = new UserLoginRet();
        int platform = YSDKApi.getLoginRecord(ret);
        return "openID:" + ret.open_id + ";platform:" + platform;
    }
}
