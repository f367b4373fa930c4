// Stand-in for Tencent YSDK (not served by any registry): a sign-in answer and login record.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int platform;
    public int errorCode;
    public String msg;
    public String open_id;
    public String pf;
    public String pf_key;
    public String accessToken;
    public String payToken;
    public String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getPayToken() {
        return payToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
