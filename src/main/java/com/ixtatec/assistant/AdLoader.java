package com.ixtatec.assistant;

import android.content.Context;

/**
 * The app's side of ad loading: keeps the application context that the ad loaders use, and reads
 * the last ad load time that AdIntervalManager saved.
 */
public class AdLoader {
    private static Context context;

    public static void load(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        // This is null until load() has been called.
        return context;
    }

    public static String getProtectTime(Context ctx) {
        // This is 0 when no time has been saved, returned as decimal text.
        return String.valueOf(PrefsManager.getInstance().getPreferences(ctx, "interval").getLong("st", 0));
    }
}
