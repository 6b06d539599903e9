/*
 * Fetches native ads for one placement. It first checks that the policy exists, is enabled and
 * that a network is connected. It then asks the GDT SDK or, for any other network name, the Baidu
 * feed SDK, and wraps each result as NativeAdData tied to the given AdLoader.
 */
package com.melvabex.fusionads.loader;

import android.content.Context;

import com.baidu.mobad.feeds.NativeResponse;
import com.ixtatec.assistant.NetworkUtils;
import com.ixtatec.assistant.PlacementInfo;
import com.melvabex.fusionads.AdException;
import com.melvabex.fusionads.AdLoader;
import com.melvabex.fusionads.formats.Ad;
import com.melvabex.fusionads.formats.NativeAdData;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the ad network of a placement's policy ("gdt", else Baidu) for its ads.
 */
public class AdRequestLoader {
  private final Context context;
  private final PlacementInfo policy;
  /**
   * Every ad created here keeps this loader, from which it reads its placement id and impression
   * listener.
   */
  private final AdLoader loader;

  public AdRequestLoader(Context context, PlacementInfo policy, AdLoader loader) {
    this.context = context;
    this.policy = policy;
    this.loader = loader;
  }

  /**
   * Up to count ads; fewer, or none, when the network has no fill.
   */
  public List<Ad> load(int count) throws AdException {
    // The checks run in order (null policy, disabled policy, no connection), and each throws an
    // AdException before any request is made.
    if (policy == null) {
      throw new AdException(AdException.ERROR_CODE_POLICY_NULL_MESSAGE, AdException.ERROR_CODE_POLICY);
    }
    if (!policy.isEnabled()) {
      throw new AdException(AdException.ERROR_CODE_POLICY_DISABLE_MESSAGE,
          AdException.ERROR_CODE_POLICY);
    }
    if (!NetworkUtils.isConnected(context)) {
      throw new AdException(AdException.ERROR_CODE_NETWORK_MESSAGE, AdException.ERROR_CODE_NETWORK);
    }
    String network = policy.getNetwork();
    List<Ad> ads = new ArrayList<>();
    // Only the exact string "gdt" goes to GDT; "baidu", null or any other value falls through to
    // the Baidu branch.
    if ("gdt".equals(network)) {
      for (NativeADDataRef ad : NativeADDataRef.request(policy.getUnitId(), count)) {
        // The SDK object is kept as the native ad so the poster view can show it, and the network
        // recorded is the policy's own string.
        ads.add(new NativeAdData(loader, network, ad.getTitle(), ad));
      }
    } else {
      for (NativeResponse ad : NativeResponse.request(policy.getUnitId(), count)) {
        ads.add(new NativeAdData(loader, network, ad.getTitle(), ad));
      }
    }
    // The list may hold fewer ads than count, or none, and is returned either way.
    return ads;
  }
}
