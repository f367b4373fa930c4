// Stand-in for the master SDK's base (the host side of this channel plug-in; it can't be had): the game's user and role that a pay is for.
package com.jsgame.master.entity.user;

public class JSMasterCpUserInfo {
    private String userName;
    private String roleId;
    private String zoneId;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getZoneId() {
        return zoneId;
    }
}
