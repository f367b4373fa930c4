/*
 * Shared server settings. SERVER_URL is read once, when the class first loads, so the config must
 * be ready before then.
 */
package com.lib.jsmaster.utils;

import com.jsgame.master.utils.ConfigUtil;

public class Constant {
    /** Sent with each order as unequal_warning. */
    public static boolean existBlance = false;
    /** The master server's address, from the config's server setting. */
    public static final String SERVER_URL = ConfigUtil.getConfig().getServerUrl();
}
