// Stand-in for Tencent YSDK (not served by any registry): the sign-in config. It keeps what the stand-in
// and the tests read (coupon activity, platforms, privacy links, orientation); the other settings are taken and dropped.
package com.tencent.ysdk.framework.login;

import com.tencent.ysdk.framework.common.ePlatform;

import java.util.Map;

public class YsdkLoginConfig {
    public String couponActivityClassName;
    public ePlatform[] platforms;
    public Map<String, String> privacyInfo;
    public YsdkLoginUiOrientation orientation;

    public enum YsdkLoginUiOrientation {
        SENSOR_LANDSCAPE, SENSOR_PORTRAIT
    }

    public static class Builder {
        private final YsdkLoginConfig config = new YsdkLoginConfig();

        public Builder configCouponViewShownInActivityClassName(String name) {
            config.couponActivityClassName = name;
            return this;
        }

        public Builder configYsdkAutoLogin(boolean autoLogin) {
            return this;
        }

        public Builder configPrivacyInfo(Map<String, String> privacyInfo) {
            config.privacyInfo = privacyInfo;
            return this;
        }

        public Builder configSkipYsdkAntiAddiction(boolean skip) {
            return this;
        }

        public Builder configYsdkAntiAddictionDialog(boolean dialog) {
            return this;
        }

        public Builder configLoginPlatform(ePlatform[] platforms) {
            config.platforms = platforms;
            return this;
        }

        public Builder configShowCloseButton(boolean show) {
            return this;
        }

        public Builder configLoginUiOrientation(YsdkLoginUiOrientation orientation) {
            config.orientation = orientation;
            return this;
        }

        public Builder configShowLoginFailToast(boolean show) {
            return this;
        }

        public YsdkLoginConfig create() {
            return config;
        }
    }
}
