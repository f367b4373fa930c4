// Stand-in for Tencent YSDK (not served by any registry): what the game tells YSDK after a sign-in.
package com.tencent.ysdk.framework.login;

public interface IYsdkLoginController {
    void onGameLoginSuccess();
}
