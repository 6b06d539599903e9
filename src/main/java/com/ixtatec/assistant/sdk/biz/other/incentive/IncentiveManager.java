/*
 * Reads the reward settings from the "incentive" preferences of the running application.
 */
package com.ixtatec.assistant.sdk.biz.other.incentive;

import android.content.SharedPreferences;

import com.ixtatec.assistant.PrefsManager;
import com.ixtatec.assistant.sdk.BoxApplication;

/**
 * The stored reward settings: what watching a reward ad gives.
 */
public class IncentiveManager {

    /**
     * Needs BoxApplication.onCreate to have run, since the context comes from getInstance.
     */
    private static SharedPreferences prefs() {
        return PrefsManager.getInstance().getPreferences(BoxApplication.getInstance(), "incentive");
    }

    public static int getCutCoolDownTime() {
        // Both getters return 0 when nothing is stored under their key.
        return prefs().getInt("cut_cool_down_time", 0);
    }

    public static int getAddTryPlayTime() {
        return prefs().getInt("add_try_play_time", 0);
    }
}
