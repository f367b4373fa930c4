// Stand-in for the master SDK's base (the host side of this channel plug-in; it can't be had): reads the master config from
// jsmaster_config.properties on the class path (src/main/resources).
package com.jsgame.master.utils;

import android.content.Context;

import com.jsgame.master.entity.JSMasterConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigUtil {
    private static JSMasterConfig config;

    public static synchronized JSMasterConfig getConfig() {
        if (config == null) {
            Properties properties = new Properties();
            try (InputStream in = ConfigUtil.class.getClassLoader().getResourceAsStream("jsmaster_config.properties")) {
                properties.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("jsmaster_config.properties", e);
            }
            config = new JSMasterConfig(properties);
        }
        return config;
    }

    public static String getAppgameAppId(Context context) {
        return getConfig().getGameId();
    }
}
