package com.download.task;

/**
 * Through DownloadManager2.addListener, these callbacks run on the main thread. Listeners added
 * with addListenerForTask receive only their own task's events.
 */
public interface TaskListener {
  /**
   * Notify that the task is ready to start
   * @param info task
   */
  void onReady(DownloadTaskInfo info);

  /**
   * Notify the task start
   * @param info task
   */
  void onStart(DownloadTaskInfo info);

  /**
   * Notify that the task failed
   * @param info task
   * @param errorCode error code
   * @param reason error description
   */
  void onFail(DownloadTaskInfo info, final int errorCode, final String reason);

  /**
   * Notify the task cancel
   * @param info task
   */
  void onCancel(DownloadTaskInfo info);

  /**
   * Notify the task pause
   * @param info task
   */
  void onPause(DownloadTaskInfo info);

  /**
   * Notify the task progress to application
   * @param info to update progress
   * @param totalBytes total size
   * @param downloadedBytes downloaded size
   */
  void update(DownloadTaskInfo info, long totalBytes, long downloadedBytes);

  /**
   * Notify the task completed to application
   * @param info task info
   */
  void onComplete(DownloadTaskInfo info, final String path);
}
