package com.melvabex.fusionads.formats;

import java.util.List;

/**
 * The ads of one load of a placement, as AdCache keeps them.
 */
public class CachedAd {
    private final List<Ad> ads;

    public CachedAd(List<Ad> ads) {
        // The list is kept as passed, not copied, so the caller's later changes show through.
        this.ads = ads;
    }

    public List<Ad> getAds() {
        return ads;
    }
}
