// Stand-in for Tencent YSDK (not served by any registry): the sign-in platforms.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    QQ(1, "qq_m"), WX(2, "wechat"), Phone(9, "phone");

    public final int val;
    private final String channel;

    ePlatform(int val, String channel) {
        this.val = val;
        this.channel = channel;
    }

    /** The platform for a login channel name ("qq_m", "wechat", "phone"), or null. */
    public static ePlatform getEnum(String channel) {
        for (ePlatform platform : values()) {
            if (platform.channel.equals(channel)) {
                return platform;
            }
        }
        return null;
    }
}
