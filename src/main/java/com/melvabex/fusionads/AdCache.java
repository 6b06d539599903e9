/*
 * Process-wide, synchronized map from placement id to the last CachedAd stored for it; putAd
 * replaces any earlier entry and getAd returns null when none was stored.
 */
package com.melvabex.fusionads;

import com.melvabex.fusionads.formats.CachedAd;

import java.util.HashMap;
import java.util.Map;

public class AdCache {

  public static final AdCache INSTANCE = new AdCache();

  private Map<Integer, Object> objectCache = new HashMap<>();
  private Map<Integer, CachedAd> adCache = new HashMap<>();

  public AdCache() { }

  public synchronized CachedAd getAd(int placementId) {
    return adCache.get(placementId);
  }

  public synchronized void putAd(int placementId, CachedAd ad) {
    adCache.put(placementId, ad);
  }

}
