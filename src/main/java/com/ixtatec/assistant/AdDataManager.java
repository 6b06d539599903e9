/*
 * Holds one process-wide PlacementConfig parsed from a raw JSON resource: getInstance keeps only
 * the application context, preparePolicy parses once, and the getters read the result under the
 * same lock.
 */
package com.ixtatec.assistant;

import android.content.Context;

import com.ixtatec.assistant.sdk.R;

import java.util.Scanner;

/**
 * The placement policy, read once from res/raw/ad_policy.json.
 */
public class AdDataManager {
    private static AdDataManager instance;

    private final Context context;
    private PlacementConfig config;

    private AdDataManager(Context context) {
        // The application context is kept so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized AdDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdDataManager(context);
        }
        return instance;
    }

    public synchronized void preparePolicy() {
        if (config == null) {
            Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.ad_policy), "UTF-8");
            // The \A delimiter makes next() return the whole resource as one string.
            config = DownloadInfoConverter.fromJson(scanner.useDelimiter("\\A").next(), PlacementConfig.class);
            scanner.close();
        }
    }

    /**
     * Null before preparePolicy().
     */
    public synchronized PlacementConfig getConfig() {
        return config;
    }

    /**
     * Null for a placement the policy does not name.
     */
    public synchronized PlacementInfo getPlacementInfo(int placementId) {
        // preparePolicy must have run first; the first placement whose id matches wins.
        for (PlacementInfo info : config.getPlacements()) {
            if (info.getId() == placementId) {
                return info;
            }
        }
        return null;
    }
}
