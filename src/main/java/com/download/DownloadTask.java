/*
 * Downloads one file on a worker thread, resuming from the bytes already on disk. start() takes a
 * new run number, reports 1 and spawns a thread for download(), which reports 2, then 3 per chunk,
 * then 5, while pause() reports 4. Status changes and file writes happen under the task's monitor,
 * so observers are notified with that lock held.
 */
package com.download;

import android.content.Context;

import com.download.task.DownloadTaskInfo;
import com.ixtatec.assistant.DownloadDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Observable;

/**
 * Fetches one file over HTTP on its own thread, resuming from the bytes already on disk. Status:
 * 0 new or failed, 1 ready, 2 started, 3 downloading (each chunk is reported with it), 4 paused,
 * 5 completed.
 */
public class DownloadTask extends Observable {

  volatile int status;
  volatile long downloadedBytes;
  volatile long totalBytes = -1L;

  private final Context context;
  private final DownloadTaskInfo info;
  private final DownloadManager2.TaskObserver observer;
  /** Counts the starts, so that a thread left over from an earlier start stops writing. */
  private int runs;

  public DownloadTask(Context context, DownloadTaskInfo info, DownloadManager2.TaskObserver observer) {
    this.context = context;
    this.info = info;
    this.observer = observer;
    addObserver(observer);
  }

  public DownloadTaskInfo getInfo() {
    return info;
  }

  public long getTotalBytes() {
    return totalBytes;
  }

  public long getDownloadedBytes() {
    return downloadedBytes;
  }

  public boolean isActive() {
    return status == 1 || status == 2 || status == 3;
  }

  public synchronized void start() {
    if (isActive()) {
      return;
    }
    final int run = ++runs;
    // Reporting 1 before the thread exists makes isActive() true at once, so a second start()
    // returns early.
    report(1);
    new Thread(new Runnable() {
      @Override public void run() {
        download(run);
      }
    }, "download-" + info.getTaskId()).start();
  }

  /**
   * Only an active task can be paused, and status 4 makes isActive() false, so the worker stops
   * before its next write.
   */
  public synchronized void pause() {
    if (isActive()) {
      report(4);
    }
  }

  private void report(int newStatus) {
    status = newStatus;
    setChanged();
    notifyObservers();
  }

  /** True while the given start is still the current one and has not been paused. */
  private boolean current(int run) {
    return run == runs && isActive();
  }

  private void download(int run) {
    HttpURLConnection conn = null;
    try {
      synchronized (this) {
        if (!current(run)) {
          return;
        }
        report(2);
      }
      File file = new File(info.getFilePath());
      file.getParentFile().mkdirs();
      // The bytes already on disk are the resume offset: for a file of 1000 bytes the request asks
      // for bytes=1000-.
      long done = file.length();
      conn = (HttpURLConnection) new URL(info.getUrl()).openConnection();
      if (done > 0) {
        conn.setRequestProperty("Range", "bytes=" + done + "-");
      }
      int code = conn.getResponseCode();
      if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
        fail(run, code, conn.getResponseMessage());
        return;
      }
      // A 200 answer carries the whole file, so the offset is reset and the file is rewritten from
      // the start instead of appended to.
      if (code == HttpURLConnection.HTTP_OK) {
        done = 0;
      }
      int length = conn.getContentLength();
      // With 1000 bytes on disk and a 206 answer of length 500 the total is 1500, while a length
      // of -1 leaves it unknown.
      totalBytes = length < 0 ? -1L : done + length;
      downloadedBytes = done;
      info.setTotalBytes(totalBytes);
      info.setDownloadedBytes(done);
      DownloadDatabase.saveTask(context, info);
      byte[] buf = new byte[8192];
      try (InputStream in = conn.getInputStream();
          OutputStream out = new FileOutputStream(file, done > 0)) {
        for (int n; (n = in.read(buf)) != -1; ) {
          synchronized (this) {
            // Checked under the lock before every write, so a pause or a newer start stops this
            // thread without writing the chunk.
            if (!current(run)) {
              return;
            }
            out.write(buf, 0, n);
            downloadedBytes += n;
            info.setDownloadedBytes(downloadedBytes);
            report(3);
          }
        }
      }
      // Reached only when the stream ends, so the final count is stored before completion is
      // reported.
      DownloadDatabase.saveTask(context, info);
      synchronized (this) {
        if (current(run)) {
          report(5);
        }
      }
    } catch (IOException e) {
      fail(run, -1, e.toString());
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }
  }

  /**
   * A failure from a superseded or paused run is dropped. Otherwise status falls to 0 without
   * notifying the Observable, and the TaskObserver hears of it outside the lock.
   */
  private void fail(int run, int code, String message) {
    synchronized (this) {
      if (!current(run)) {
        return;
      }
      status = 0;
    }
    observer.notifyFail(info, code, message);
  }
}
