package com.ixtatec.assistant;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoBuilder {

    /**
     * The device's info for the app's API: its id, maker, model and system; null if it can't be built.
     */
    public static JSONObject build(Context context, String deviceId) {
        try {
            // A null deviceId leaves the "deviceId" key out, because put with null removes it.
            return new JSONObject().put("deviceId", deviceId).put("brand", Build.BRAND)
                    .put("model", Build.MODEL).put("osVersion", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            return null;
        }
    }
}
