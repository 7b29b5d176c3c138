package com.fendaren.yominote;

/**
 * Build settings (what Gradle's buildConfigField would generate). The WeChat keys are settings of the machine
 * the app runs on: -Dyominote.wx_app_id / -Dyominote.wx_app_secret; empty when none is given.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.fendaren.yominote";
    public static final String WX_APP_ID = System.getProperty("yominote.wx_app_id", "");
    public static final String WX_APP_SECRET = System.getProperty("yominote.wx_app_secret", "");
    /** The backend address when the setting yominote.server (a system property) names none: this machine. */
    public static final String SERVER_URL = "http://127.0.0.1:8080/";

    private BuildConfig() {}
}
