/*
 * Mutable record describing one download: id, url, save location, sizes, checksum, priority,
 * status and a timestamp. It has only getters and setters, so callers keep the fields consistent
 * themselves.
 */
package com.download.task;

public class DownloadTaskInfo {

  /**
   * Identify this task in db and task list
   */
  private String taskId;

  /**
   * Task execution priority
   */
  private int priority;

  /**
   * Task url
   */
  private String url;

  /**
   * Task file saving
   */
  private String saveDir;

  /**
   * Task file saving
   */
  private String filePath;

  /**
   * Task size
   */
  private long totalBytes = -1L;

  /**
   * Stored and returned as given; nothing in this class checks it.
   */
  private String checksum;

  /**
   * A plain long with no unit enforced here.
   */
  private long timestamp;

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  /**
   * Task status
   */
  private int status;
  /**
   * Zero by default; there is no check against totalBytes.
   */
  private long downloadedBytes;

  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }

  public String getTaskId() {
    return taskId;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public void setTotalBytes(long totalBytes) {
    this.totalBytes = totalBytes;
  }

  public void setSaveDir(String saveDir) {
    this.saveDir = saveDir;
  }

  public int getStatus() {
    return status;
  }

  public void setDownloadedBytes(long downloadedBytes) {
    this.downloadedBytes = downloadedBytes;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getSaveDir() {
    return saveDir;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public String getUrl() {
    return url;
  }

  public void setChecksum(String checksum) {
    this.checksum = checksum;
  }

  public long getTotalBytes() {
    return totalBytes;
  }

  public long getDownloadedBytes() {
    return downloadedBytes;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getFilePath() {
    return filePath;
  }

  public String getChecksum() {
    return checksum;
  }

  public int getPriority() {
    return priority;
  }
}
