/*
 * Gives the app's named preference files, each opened in private mode, through one shared
 * instance.
 */
package com.ixtatec.assistant;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Hands out the app's private SharedPreferences by name.
 */
public class PrefsManager {
    private static final PrefsManager instance = new PrefsManager();

    public static PrefsManager getInstance() {
        return instance;
    }

    /**
     * Each name is a separate file, so different names never share values.
     */
    public SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
