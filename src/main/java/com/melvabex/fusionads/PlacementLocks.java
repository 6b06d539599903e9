/*
 * Gives each placement id its own ReentrantLock, created on first use and kept in a static map
 * guarded by the class monitor. The monitor covers only the map lookup, so waiting on one
 * placement never blocks lock or unlock calls for other placements.
 */
package com.melvabex.fusionads;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PlacementLocks {

  private static Map<Integer, Lock> locks = new HashMap<>();

  /**
   * 单位ID
   * @param placementId
   */
  public static void lock(int placementId) {
    Lock lock;

    //与unlock方法形成同步关系
    synchronized (PlacementLocks.class) {
      lock = locks.get(placementId);
      if (lock == null) {
        lock = new ReentrantLock();
        locks.put(placementId, lock);
      }
    }
    if (lock != null) {
      //一个位置id不能同时对应多个广告加载
      lock.lock();
    }
  }

  public static void unlock(int placementId) {
    Lock lock;

    synchronized (PlacementLocks.class) {
      lock = locks.get(placementId);
    }
    if (lock != null) {
      lock.unlock();
    }
  }
}
