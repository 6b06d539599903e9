/*
 * Getters for the app's settings, each reading the SharedPreferences named app_prefs through
 * PrefsManager with the application instance; a missing key yields null for strings and false for
 * flags.
 */
package com.ixtatec.assistant;

import android.content.SharedPreferences;

import com.ixtatec.assistant.sdk.BoxApplication;

/**
 * Reads the app's stored settings from its SharedPreferences.
 */
public class AppPrefs {
    public static final String NAME = "app_prefs";

    /**
     * Looked up again on every call, and needs BoxApplication.getInstance() to be set.
     */
    private static SharedPreferences prefs() {
        return PrefsManager.getInstance().getPreferences(BoxApplication.getInstance(), NAME);
    }

    public static String getConfigMessage() {
        return prefs().getString("config_message", null);
    }

    public static boolean isShowQQPay() {
        // The payment flags default to false, so an option stays hidden until it is stored as
        // true.
        return prefs().getBoolean("show_qq_pay", false);
    }

    public static boolean isShowAlipay() {
        return prefs().getBoolean("show_alipay", false);
    }

    public static boolean isShowWeChatPay() {
        return prefs().getBoolean("show_wechat_pay", false);
    }

    public static String getPluginConfig() {
        return prefs().getString("plugin_config", null);
    }

    public static String getWeChatAppId() {
        return prefs().getString("wechat_app_id", null);
    }

    public static String getDeviceId() {
        return prefs().getString("device_id", null);
    }
}
