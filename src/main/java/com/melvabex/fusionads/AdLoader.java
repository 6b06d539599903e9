/*
 * Loads ads for one placement on a background executor and reports the result to the main thread.
 * A Builder sets the placement, count, timeout, cache and listeners. loadAsync holds the
 * placement's lock while loadAds prepares the policy, runs AdRequestLoader, notifies
 * AdLoadRegistry and optionally caches the result. Past the deadline, or on an AdException, the
 * listener gets an error. A non-empty delivery records the load time via AdIntervalManager and
 * AdStats.
 */
package com.melvabex.fusionads;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.ixtatec.assistant.AdDataManager;
import com.ixtatec.assistant.AdExecutors;
import com.ixtatec.assistant.AdStats;
import com.ixtatec.assistant.AppState;
import com.ixtatec.assistant.Logger;
import com.ixtatec.assistant.PlacementInfo;
import com.melvabex.fusionads.formats.Ad;
import com.melvabex.fusionads.formats.CachedAd;
import com.melvabex.fusionads.loader.AdLoadRegistry;
import com.melvabex.fusionads.loader.AdRequestLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class AdLoader {
  private final static String TAG = AdLoader.class.getSimpleName();

  private Context context;
  private int placementId;
  private int adCount = 1;
  private boolean cacheEnabled = false;
  private boolean checkForeground = true;

  private AdLoadListener listener;
  private Handler handler;
  /**
   * 超时时间
   */
  private long timeoutAt;
  /**
   * 广告加载完成一定要回调给App层
   */
  private boolean postAllowed;
  /**
   * ad impress listener
   */
  private AdEventListener impressionListener;

  /**
   * Elapsed-realtime of the last delivery that carried at least one ad; it is also passed to
   * AdStats.reportLoaded.
   */
  private long lastLoadTime;

  private AdLoader() {
  }

  /**
   * The post happens even when no listener is set, because the null check runs later on the main
   * thread, so calling reset() before delivery silences it.
   */
  private void postOnAdError(final AdException error) {
    handler.post(new Runnable() {
      @Override public void run() {
        if (listener != null) {
          listener.onAdError(error);
        }
      }
    });
  }


  private void postOnAdLoaded(final List<Ad> ads) {
    // When the foreground check fails, the ads are dropped: there is no callback, interval record
    // or stats report, though loadAsync's Future still returns them.
    if (isAppForeground(postAllowed)) {
      handler.post(new Runnable() {
        @Override public void run() {
          if (listener != null) {
            Logger.d(TAG, "-------postOnAdLoaded");
            listener.onAdLoaded(ads);
            if (ads != null && ads.size() > 0) {
              //广告加载成功
              lastLoadTime = SystemClock.elapsedRealtime();
              AdIntervalManager.getInstance(com.ixtatec.assistant.AdLoader.getContext())
                  .saveInterval(placementId, System.currentTimeMillis());
              //上报
              AdStats.reportLoaded(ads.get(0), lastLoadTime);
            }
          }
        }
      });
    } else {
      Logger.d(TAG, "-------postOnAdLoaded cancel post ad to App, app onAppBackground!!!");
    }
  }

  private boolean isAppForeground(boolean postAllowed) {
    Logger.d(TAG, "-------isAppForeground " + AppState.state);
    if (postAllowed) {
      return postAllowed;
    }
    return AppState.state == 0 && checkForeground;
  }

  public AdEventListener getImpressionListener() {
    return impressionListener;
  }

  /**
   * A timeoutAt of 0 means there is no deadline. Otherwise the check compares elapsed realtime
   * against the absolute deadline, e.g. setTimeout(5000) called at 1000 ms times out after 6000.
   */
  private boolean isLoadTimeout() {
    if (timeoutAt == 0) {
      Logger.d(TAG, "-------isLoadTimeout NO_NEED_TIME_OUT");
      return false;
    }
    //判断当前时间是否已经大于超时时间
    if (SystemClock.elapsedRealtime() > timeoutAt) {
      return true;
    }
    return false;
  }

  public int getPlacementId() {
    return placementId;
  }

  /**
   * Load the ad
   */
  public Future<List<Ad>> loadAsync() {
    return AdExecutors.getExecutor().submit(new Callable<List<Ad>>() {
      @Override
      public List<Ad> call() throws Exception {
        List<Ad> ads = new ArrayList<>();
        List<Ad> loadedAds;

        try {
          // Serializes loads of the same placement across executor threads, and the finally block
          // releases the lock on every exit path.
          PlacementLocks.lock(placementId);

          loadedAds = loadAds();

          ads.addAll(loadedAds);
          //正常加载完成
          Logger.d(TAG, "--------load ad over,ads size:" + ads.size());

          long timeout = SystemClock.elapsedRealtime() - timeoutAt;
          if (!isLoadTimeout()) {
            Logger.d(TAG, "-------load is postOnAdLoaded: time" + timeout);
            postOnAdLoaded(ads);
          } else {
            postOnAdError(new AdException("load is timeout, be cache it. loadAd: Timeout" +
                timeout + ",post cancel!"));
            Logger.d(TAG, "-------load is timeout, be cache it. loadAd: Timeout" +
                timeout + ",post cancel!");
          }
        } catch (AdException error) {
          postOnAdError(error);
          return ads;
        } finally {
          PlacementLocks.unlock(placementId);
        }
        return loadedAds;
      }
    });
  }

  /**
   * Clears both listeners, so any pending post finds a null listener and skips its callback.
   */
  public void reset() {
    listener = null;
    impressionListener = null;
  }

  /**
   * 加载广告
   */
  private List<Ad> loadAds() throws AdException {

    //广告策略初始化完毕，在使用之前请先初始化策略
    AdDataManager
        .getInstance(context)
        .preparePolicy();

    final PlacementInfo policy = AdDataManager.getInstance(context).getPlacementInfo(placementId);

    final AdRequestLoader loader = new AdRequestLoader(context, policy, this);
    List<Ad> ads = loader.load(adCount);

    //notify load has finished
    AdLoadRegistry.getInstance()
        .onAdsLoaded(getPlacementId(), ads);

    // When caching is enabled, the entry for this placement is replaced by the new batch, even
    // when that batch is empty.
    if (cacheEnabled) {
      AdCache.INSTANCE.putAd(placementId, new CachedAd(ads));
    }

    return ads;
  }

  public static class Builder {

    private final AdLoader loader;

    public Builder(Context context, int placementId) {
      loader = new AdLoader();
      loader.context = context;
      loader.placementId = placementId;
      loader.handler = new Handler(context.getMainLooper());
    }

    public Builder setAdCount(int adCount) {
      loader.adCount = adCount;
      return this;
    }

    public Builder setTimeout(long timeout) {
      Logger.d(TAG, "-------ad load timeout set is\uff1a" + timeout);

      // A value of 0 disables the deadline. Any other value becomes an absolute elapsed-realtime
      // deadline at builder time, so the time between building and loadAsync counts against it.
      if (timeout == 0) {
        loader.timeoutAt = 0;
      } else {
        loader.timeoutAt = SystemClock.elapsedRealtime() + timeout;
      }
      return this;
    }

    public Builder setImpressionListener(AdEventListener listener) {
      loader.impressionListener = listener;
      return this;
    }

    public Builder setListener(AdLoadListener listener) {
      loader.listener = listener;
      return this;
    }

    /**
     * 是否开启缓存
     */
    public Builder setCacheEnabled(boolean cacheEnabled) {
      loader.cacheEnabled = cacheEnabled;
      return this;
    }

    public AdLoader build() {
      return loader;
    }
  }
}
