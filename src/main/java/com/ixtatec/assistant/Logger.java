package com.ixtatec.assistant;

import android.text.TextUtils;
import android.util.Log;

/**
 * The app's debug log. Called as d(format, args...) and as d(tag, message): text without a format
 * specifier is logged followed by its arguments.
 */
public class Logger {
    private static final String TAG = "assistant";

    public static void d(String format, Object... args) {
        // For example d("n=%d", 3) logs "n=3", and d("tag", "msg") logs "tag msg".
        Log.d(TAG, format.contains("%") ? String.format(format, args) : format + " " + TextUtils.join(" ", args));
    }
}
