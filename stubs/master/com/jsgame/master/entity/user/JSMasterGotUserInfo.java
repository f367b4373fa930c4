// Stand-in for the master SDK's base (the host side of this channel plug-in; it can't be had): the master user the game gets at login.
package com.jsgame.master.entity.user;

public class JSMasterGotUserInfo {
    private String userName;
    private String token;
    private String session_id;
    private String timestamp;
    private Boolean register;
    private long register_time;
    private float monney;
    private int pay_times;
    private String chanenelUid;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /** True on the user's first login. */
    public Boolean getRegister() {
        return register;
    }

    public void setRegister(Boolean register) {
        this.register = register;
    }

    public long getRegister_time() {
        return register_time;
    }

    public void setRegister_time(long register_time) {
        this.register_time = register_time;
    }

    public float getMonney() {
        return monney;
    }

    public int getPay_times() {
        return pay_times;
    }

    public String getChanenelUid() {
        return chanenelUid;
    }

    public void setChanenelUid(String chanenelUid) {
        this.chanenelUid = chanenelUid;
    }
}
