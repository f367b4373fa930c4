// Stand-in for the master SDK's base (the host side of this channel plug-in; it can't be had): an order request: the pay info with the
// channel's name, the master access token and the channel's own pay data.
package com.jsgame.master.entity.pay;

import android.app.Activity;

import java.util.Map;

public class JSMasterPayChannel {
    private final String channelName;
    private final String accessToken;
    private final JSMasterCpPayInfo payInfo;
    private final Map<String, Object> channelMap;

    public JSMasterPayChannel(Activity activity, String channelName, String accessToken,
                              JSMasterCpPayInfo payInfo, Map<String, Object> channelMap) {
        this.channelName = channelName;
        this.accessToken = accessToken;
        this.payInfo = payInfo;
        this.channelMap = channelMap;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public JSMasterCpPayInfo getPayInfo() {
        return payInfo;
    }

    public Map<String, Object> getChannelMap() {
        return channelMap;
    }
}
