// Stand-in for Tencent YSDK (not served by any registry): the anti-addiction listener.
package com.tencent.ysdk.module.antiaddiction;

import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;

public interface AntiAddictListener {
    void onAntiAddictNotify(AntiAddictRet ret);
}
