// Stand-in for the master SDK's base (the host side of this channel plug-in; it can't be had): the master config, read by ConfigUtil from
// jsmaster_config.properties on the class path. One class stands for the base's master and channel config.
package com.jsgame.master.entity;

import java.util.Map;
import java.util.Properties;

public class JSMasterConfig {
    private final Properties properties;

    public JSMasterConfig(Properties properties) {
        this.properties = properties;
    }

    public boolean isLandscape() {
        return Boolean.parseBoolean(properties.getProperty("landscape"));
    }

    public String getGameId() {
        return properties.getProperty("game_id");
    }

    public String getGameKey() {
        return properties.getProperty("game_key");
    }

    public String getServerUrl() {
        return properties.getProperty("server");
    }

    /** The channel's sdk keys (qqId, dmpAppID, openPhoneLogin, yhxy, ...). */
    public Map<Object, Object> getSdkConfigMap() {
        return properties;
    }
}
