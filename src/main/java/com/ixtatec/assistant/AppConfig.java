/*
 * Process-wide static fields that start out null or false: a config object, a target package name
 * and two flags.
 */
package com.ixtatec.assistant;

import com.ixtatec.assistant.sdk.bean.ConfigBean;

public class AppConfig {
    public static ConfigBean.ConfigData config = null;
    public static String packageName = "com.cmcm.arrowio";
    public static boolean enabled = false;
    public static boolean initialized = false;
}
