// Stand-in for Tencent YSDK (not served by any registry): the crash reporter's ask for extra data.
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
    String onCrashExtMessage();
}
