package com.zaltabex.libbasecoreui.constants;

/**
 * Build-time facts of this app: its name at the config server, its market channel, its pay
 * channels and the support address that feedback goes to.
 */
public class AppConfigInfo {
    public static final String APP_NAME = "module_host";
    /** Market channel of this build (see Share.initMarket). */
    public static final String CHANNEL = "1";
    public static final String PAY_CHANNEL_ZFB = "2";
    public static final String WECHAT_APP_ID = "xxxx";
    public static final String WECHAT_APP_SECRET = "xxxx";
    public static final String SUPPORT_EMAIL = "support@module-host.example";
}
