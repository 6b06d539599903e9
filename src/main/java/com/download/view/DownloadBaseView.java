/*
 * A view bound to one download task: setDownloadInfo registers a listener with DownloadManager2,
 * each event sets the status and calls updateView, and onClick starts or pauses the task depending
 * on that status.
 */
package com.download.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.download.DownloadManager2;
import com.download.task.DownloadTaskInfo;
import com.download.task.TaskListener;

/**
 * Shows one task: hears its events through DownloadManager2, keeps them as a status (17 wait,
 * 18 start, 19 pause, 20 downloading, 21 cancel, 22 complete, 23 fail) and lets a click drive it.
 */
public abstract class DownloadBaseView extends FrameLayout implements View.OnClickListener {

  protected DownloadTaskInfo downloadTaskInfo;
  protected int status;

  private final TaskListener listener = new TaskListener() {
    @Override public void onReady(DownloadTaskInfo info) {
      show(17, info);
    }

    @Override public void onStart(DownloadTaskInfo info) {
      show(18, info);
    }

    @Override public void onPause(DownloadTaskInfo info) {
      show(19, info);
    }

    @Override public void update(DownloadTaskInfo info, long totalBytes, long downloadedBytes) {
      show(20, info);
    }

    @Override public void onCancel(DownloadTaskInfo info) {
      show(21, info);
    }

    @Override public void onComplete(DownloadTaskInfo info, String path) {
      show(22, info);
    }

    @Override public void onFail(DownloadTaskInfo info, int errorCode, String reason) {
      show(23, info);
    }
  };

  public DownloadBaseView(Context context) {
    super(context);
    // initView runs inside this constructor, before a subclass's own field initializers, which run
    // afterwards and overwrite whatever initView set in fields that have initializers.
    initView();
  }

  public DownloadBaseView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public DownloadBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  protected abstract void initView();

  protected abstract void updateView(DownloadTaskInfo taskInfo);

  /** Follows this task from now on; a finished file shows as complete, any other as paused. */
  public void setDownloadInfo(DownloadTaskInfo taskInfo) {
    DownloadManager2.getInstance().removeListener(listener);
    DownloadManager2.getInstance().addListenerForTask(taskInfo.getTaskId(), listener);
    // Complete only when a positive total has been reached: a total of 1500 with 1500 downloaded
    // shows 22, while an unknown total of -1 shows 19.
    boolean done = taskInfo.getTotalBytes() > 0
        && taskInfo.getDownloadedBytes() >= taskInfo.getTotalBytes();
    show(done ? 22 : 19, taskInfo);
  }

  private void show(int status, DownloadTaskInfo info) {
    // Status and info are set before updateView so the subclass reads the new values.
    this.status = status;
    downloadTaskInfo = info;
    updateView(info);
  }

  protected void onCompleteClick() {
  }

  @Override public void onClick(View v) {
    // setDownloadInfo must have run first, since the task id comes from the stored info.
    String id = downloadTaskInfo.getTaskId();
    // 22 hands the click to onCompleteClick, a hook that does nothing unless overridden; 19, 21
    // and 23 restart the task, and 17, 18 and 20 pause it.
    if (status == 22) {
      onCompleteClick();
    } else if (status == 19 || status == 21 || status == 23) {
      DownloadManager2.getInstance().startTask(id);
    } else {
      DownloadManager2.getInstance().pauseTask(id);
    }
  }
}
