package com.ixtatec.assistant.sdk.biz.other.loader;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtatec.assistant.ApiClient;
import com.ixtatec.assistant.AppPrefs;
import com.ixtatec.assistant.Logger;
import com.ixtatec.assistant.PrefsManager;

/**
 * Loads the config message from the app's API, at the address stored as "config_url", and stores
 * it where AppPrefs reads it.
 */
public class DialogMsgConfigloader {
    private final SharedPreferences prefs;

    public DialogMsgConfigloader(Context context) {
        prefs = PrefsManager.getInstance().getPreferences(context, AppPrefs.NAME);
    }

    /**
     * Each call starts a new thread, so two calls make two requests and the last to store wins.
     */
    public void startLoading() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A missing "config_url" passes null to the request. Any exception is only
                    // logged, and the stored message stays as it was.
                    String message = ApiClient.request(prefs.getString("config_url", null), "{}");
                    prefs.edit().putString("config_message", message).apply();
                } catch (Exception e) {
                    Logger.d("config message not loaded: %s", e);
                }
            }
        }).start();
    }
}
