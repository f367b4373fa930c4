// Stand-in for the master SDK's base (the host side of this channel plug-in; it can't be had): the game's callback for an answer or an error.
package com.jsgame.master.callback;

import com.jsgame.master.entity.JSMasterErrorInfo;

public interface JSMasterCallBack<T> {
    void onSuccess(T t);

    void onFailed(JSMasterErrorInfo errorInfo);
}
