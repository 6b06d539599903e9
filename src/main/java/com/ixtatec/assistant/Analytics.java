package com.ixtatec.assistant;

import android.util.Log;

import java.util.Map;

/**
 * Records the app's events with their params in the log, under the tag "Analytics".
 */
public class Analytics {
    public static final String TAG = "Analytics";

    public static void onEvent(String event, Map params) {
        // The map is logged through its toString, e.g. "{placement=3}".
        Log.i(TAG, event + " " + params);
    }
}
