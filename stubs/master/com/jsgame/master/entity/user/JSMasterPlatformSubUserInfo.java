// Stand-in for the master SDK's base (the host side of this channel plug-in; it can't be had): the role info a game reports.
package com.jsgame.master.entity.user;

public class JSMasterPlatformSubUserInfo {
    private String userName;
    private String zoneId;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
