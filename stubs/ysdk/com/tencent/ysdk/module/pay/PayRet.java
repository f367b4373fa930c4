// Stand-in for Tencent YSDK (not served by any registry): a recharge answer.
package com.tencent.ysdk.module.pay;

public class PayRet {
    public int ret;
    public int flag;
    public int payState = -1;
    public int realSaveNum;
    public int payChannel;
    public int provideState;
    public String extendInfo;
}
