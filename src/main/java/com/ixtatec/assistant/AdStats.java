/*
 * Turns a loaded ad into an ad_loaded event whose placement id, network and load time are all
 * strings, and hands it to Analytics.
 */
package com.ixtatec.assistant;

import com.melvabex.fusionads.formats.Ad;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports ad events through Analytics.
 */
public class AdStats {

    public static void reportLoaded(Ad ad, long loadTime) {
        Map<String, String> params = new HashMap<>();
        params.put("placement", String.valueOf(ad.getPlacementId()));
        params.put("network", ad.getNetwork());
        params.put("time", String.valueOf(loadTime));
        Analytics.onEvent("ad_loaded", params);
    }
}
