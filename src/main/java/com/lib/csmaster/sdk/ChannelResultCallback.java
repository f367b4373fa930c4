/*
 * Channel results come back here, tagged by action: a result object on success, an error code and
 * tip on failure.
 */
package com.lib.csmaster.sdk;

/**
 * How ChannelYSDK reports each action back to the master SDK.
 */
public interface ChannelResultCallback {

    void onSuccess(ActionCode code, Object result);

    void onFailure(ActionCode code, int errorCode, String tip);
}
