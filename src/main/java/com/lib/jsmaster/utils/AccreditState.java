/*
 * Remembers the platform the user last signed in with across app restarts, as the enum's text in
 * private SharedPreferences; apply writes it in the background.
 */
package com.lib.jsmaster.utils;

import android.content.Context;

import com.tencent.ysdk.framework.common.ePlatform;

/**
 * The channel the user last signed in with, kept in SharedPreferences.
 */
public class AccreditState {
    private static final String PREFS = "jsmaster_accredit";
    private static final String KEY_CHANNEL = "login_channel";

    public static void setChannel(Context context, ePlatform platform) {
        // String.valueOf stores a null platform as the text null.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_CHANNEL, String.valueOf(platform)).apply();
    }

    public static String getChannel(Context context) {
        // Returns "" until something has been saved.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CHANNEL, "");
    }
}
