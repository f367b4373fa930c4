// Stand-in for the master SDK's base (the host side of this channel plug-in; it can't be had): the channel member's openId, openKey and channel.
package com.jsgame.master.entity.member;

public class JSMasterMemberInfo {
    private String openId;
    private String openKey;
    private String channel;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenKey() {
        return openKey;
    }

    public void setOpenKey(String openKey) {
        this.openKey = openKey;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
