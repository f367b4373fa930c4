// Stand-in for Tencent YSDK (not served by any registry): the recharge listener.
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet payRet);
}
