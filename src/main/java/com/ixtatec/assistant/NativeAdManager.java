/*
 * Turns the ads the registry holds for a placement into native ads, and shows one of them by
 * adding a VNativeCommAdView to a parent. getAds reads a copy from AdLoadRegistry and keeps only
 * the NativeAdData entries. showAd builds the view and returns it so the caller can set its close
 * listener.
 */
package com.ixtatec.assistant;

import android.app.Activity;
import android.view.ViewGroup;

import com.melvabex.fusionads.formats.Ad;
import com.melvabex.fusionads.formats.NativeAdData;
import com.melvabex.fusionads.formats.VNativeCommAdView;
import com.melvabex.fusionads.loader.AdLoadRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * The native ads loaded for a page (its placement id), and showing one in a page.
 */
public class NativeAdManager {

    public static List<NativeAdData> getAds(int pageId) {
        List<NativeAdData> list = new ArrayList<>();
        for (Ad ad : AdLoadRegistry.getInstance().getAds(pageId)) {
            // Ads of other formats loaded for the same placement are skipped. A placement with
            // nothing loaded yields an empty list, because the registry then hands back an empty
            // copy.
            if (ad instanceof NativeAdData) {
                list.add((NativeAdData) ad);
            }
        }
        return list;
    }

    public static VNativeCommAdView showAd(Activity activity, ViewGroup parent, NativeAdData adData) {
        VNativeCommAdView view = new VNativeCommAdView(activity, adData);
        // The view fills the parent, and each call adds one more view beside any already there. If
        // the parent is already attached, this attach is what reports the ad as shown.
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
