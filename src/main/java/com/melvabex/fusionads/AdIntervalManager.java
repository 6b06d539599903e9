/*
 * Records the wall-clock time each placement last loaded an ad, in a SharedPreferences file named
 * interval. Every save writes the time under the placement id as the key. Placements listed in the
 * config's interval ids also overwrite the shared lp and st entries, so those hold the most recent
 * such placement and its time.
 */
package com.melvabex.fusionads;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtatec.assistant.AdDataManager;
import com.ixtatec.assistant.PlacementConfig;
import com.ixtatec.assistant.PrefsManager;

import java.util.List;

public class AdIntervalManager {
  private Context context;
  private static AdIntervalManager instance;
  private AdIntervalManager(Context context) {
    this.context = context.getApplicationContext();
  }

  /**
   * The context from the first call decides the instance, and later calls ignore their argument.
   */
  public static AdIntervalManager getInstance(Context context) {
    if (instance == null) {
      synchronized (AdIntervalManager.class) {
        if (instance == null) {
          instance = new AdIntervalManager(context);
        }
      }
    }
    return instance;
  }

  /**
   * 判断新获取到的广告的Placement Id是否在“需要计算间隔”的列表中
   */
  private boolean isInConfigList(int placementId) {
    // Returns false when no config is loaded or when it has no interval list.
    PlacementConfig config = AdDataManager.getInstance(context).getConfig();
    if (config != null) {
      List<Integer> needCalList = config.getIntervalPlacementIds();
      if (needCalList != null && needCalList.contains(placementId)) {
        return true;
      }
    }
    return false;
  }

  public void saveInterval(int placementId, long loadTime) {
    SharedPreferences.Editor editor = PrefsManager.getInstance()
        .getPreferences(context, "interval")
        .edit();
    //将加载时间存入SharePreference中
    if (isInConfigList(placementId)) {
      editor.putInt("lp", placementId);
      editor.putLong("st", loadTime);
    }
    editor.putLong(String.valueOf(placementId), loadTime);
    editor.apply();
  }

}
