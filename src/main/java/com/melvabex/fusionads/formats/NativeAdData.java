package com.melvabex.fusionads.formats;

import com.melvabex.fusionads.AdLoader;

/**
 * A native ad: its title and the ad network's own object, which VMediaView shows the poster of.
 */
public class NativeAdData extends Ad {
    private final String title;
    /**
     * Typed Object because it holds either network's object: NativeADDataRef for "gdt", otherwise
     * NativeResponse.
     */
    private final Object nativeAd;

    public NativeAdData(AdLoader loader, String network, String title, Object nativeAd) {
        super(loader, network);
        this.title = title;
        this.nativeAd = nativeAd;
    }

    public String getTitle() {
        return title;
    }

    public Object getNativeAd() {
        return nativeAd;
    }
}
