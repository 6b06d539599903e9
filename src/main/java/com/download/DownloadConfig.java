package com.download;

import android.content.Context;

import com.download.task.TaskListener;

/**
 * Settings handed to DownloadManager2.initialize. saveDir ends with a separator, because the file
 * name is appended to it.
 */
public class DownloadConfig {
  /**
   * For example saveDir "/sdcard/dl/" and file "a.apk" give "/sdcard/dl/a.apk".
   */
  public Context context;
  public String saveDir;
  public boolean requireNetwork;
  public TaskListener listener;
  public boolean notifyListeners;
}
