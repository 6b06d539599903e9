package com.melvabex.fusionads.formats;

import com.melvabex.fusionads.AdEventListener;
import com.melvabex.fusionads.AdLoader;

/**
 * An ad of an ad network, loaded for its AdLoader's placement.
 */
public class Ad {
    private final AdLoader loader;
    private final String network;

    public Ad(AdLoader loader, String network) {
        this.loader = loader;
        this.network = network;
    }

    /**
     * Read from the loader at each call rather than stored, so it follows the loader.
     */
    public int getPlacementId() {
        return loader.getPlacementId();
    }

    public String getNetwork() {
        return network;
    }

    /**
     * The loader's listener, read at each call, so the loader's reset() silences it.
     */
    public AdEventListener getImpressionListener() {
        return loader.getImpressionListener();
    }
}
