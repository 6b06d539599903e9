package com.melvabex.fusionads.loader;

import com.melvabex.fusionads.formats.Ad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records the ads of each placement's latest load.
 */
public class AdLoadRegistry {
  private static final AdLoadRegistry instance = new AdLoadRegistry();

  /**
   * Guarded by this object's lock. Stored and returned lists are copies, so callers never share
   * the map's lists.
   */
  private final Map<Integer, List<Ad>> ads = new HashMap<>();

  public static AdLoadRegistry getInstance() {
    return instance;
  }

  public synchronized void onAdsLoaded(int placementId, List<Ad> loaded) {
    // A new load replaces the placement's previous ads, even with an empty list. A null list
    // throws NullPointerException.
    ads.put(placementId, new ArrayList<>(loaded));
  }

  /**
   * A copy; empty when nothing was loaded for the placement.
   */
  public synchronized List<Ad> getAds(int placementId) {
    List<Ad> loaded = ads.get(placementId);
    return loaded == null ? new ArrayList<Ad>() : new ArrayList<>(loaded);
  }
}
