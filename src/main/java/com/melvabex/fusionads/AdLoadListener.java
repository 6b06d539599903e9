/*
 * Callbacks for a load's outcome; AdLoader delivers both through a handler on the main looper.
 */
package com.melvabex.fusionads;

import com.melvabex.fusionads.formats.Ad;

import java.util.List;

/**
 * on ad load
 */
public interface AdLoadListener {

  /**
   * 广告加载完成
   */
  void onAdLoaded(List<Ad> ads);

  void onAdError(AdException error);

}
