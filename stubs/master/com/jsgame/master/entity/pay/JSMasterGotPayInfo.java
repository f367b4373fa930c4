// Stand-in for the master SDK's base (the host side of this channel plug-in; it can't be had): the order the server made.
package com.jsgame.master.entity.pay;

public class JSMasterGotPayInfo {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
