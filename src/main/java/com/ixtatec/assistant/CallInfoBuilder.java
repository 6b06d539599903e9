package com.ixtatec.assistant;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class CallInfoBuilder {

    /**
     * The caller's info for the app's API: its package and channel; null if it can't be built.
     */
    public static JSONObject build(Context context, String channel) {
        try {
            // A null channel leaves the "channel" key out, because put with null removes it.
            return new JSONObject().put("pkgName", context.getPackageName()).put("channel", channel);
        } catch (JSONException e) {
            return null;
        }
    }
}
