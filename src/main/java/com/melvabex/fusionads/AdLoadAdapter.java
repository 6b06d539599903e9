/*
 * No-op AdLoadListener whose subclasses override only the callbacks they need.
 */
package com.melvabex.fusionads;

import com.melvabex.fusionads.formats.Ad;

import java.util.List;

public class AdLoadAdapter implements AdLoadListener {
  @Override
  public void onAdError(AdException error) {
  }

  @Override
  public void onAdLoaded(List<Ad> ads) {
  }
}
