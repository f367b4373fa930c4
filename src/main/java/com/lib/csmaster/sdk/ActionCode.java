/*
 * Tags each ChannelResultCallback answer with the action it concerns.
 */
package com.lib.csmaster.sdk;

/**
 * What a ChannelResultCallback answer is about.
 */
public enum ActionCode {
    INIT, LOGIN, SWITCH, LOGOUT, EXIT, Capturer, PURCHASE, BUDAN
}
