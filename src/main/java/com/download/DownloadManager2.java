/*
 * Keeps one process-wide registry of download tasks and relays their state changes to listeners.
 * Callers get the singleton, call initialize with a configuration, and then add, start or pause
 * tasks by id. Every DownloadTask is built with the shared TaskObserver. Its update reads the
 * task's status code and sends the event two ways: at once to the dispatcher when the
 * configuration asks for it, and on the main thread to registered listeners. A connectivity
 * receiver moves tasks between activeTasks and pendingTasks, pausing them when the network drops
 * and restarting them when it returns.
 */
package com.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.download.task.DownloadTaskInfo;
import com.download.task.TaskListener;
import com.ixtatec.assistant.CallbackList;
import com.ixtatec.assistant.DownloadDatabase;
import com.ixtatec.assistant.FileUtils;
import com.ixtatec.assistant.ListenerDispatcher;
import com.ixtatec.assistant.NetworkUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class DownloadManager2 {

  private final String tag = DownloadManager2.class.getSimpleName();

  /**
   * Tasks that lookups by id can find; tasks paused by a network loss are moved out of this list
   * into pendingTasks until the connection returns.
   */
  List<DownloadTask> activeTasks = new ArrayList<DownloadTask>();
  /**
   * Holds only tasks the connectivity receiver paused; they are restarted and moved back to
   * activeTasks on reconnection.
   */
  private List<DownloadTask> pendingTasks = new ArrayList<DownloadTask>();

  /**
   * Null until initialize runs, so every method that reads it throws NullPointerException if
   * called before initialize.
   */
  private DownloadConfig config;
  /**
   * One observer is shared by every DownloadTask this manager creates, so all events pass through
   * the same listener list.
   */
  private TaskObserver observer = null;
  private ListenerDispatcher dispatcher = new ListenerDispatcher(
      new CallbackList<TaskListener>()
  );

  /**
   * FileUtils.init runs once, when the singleton is first created.
   */
  private DownloadManager2() {
    FileUtils.init();
    observer = new TaskObserver();
  }

  private static DownloadManager2 instance;

  /**
   * Synchronized so that concurrent first calls cannot create two managers.
   */
  public static final synchronized DownloadManager2 getInstance() {
    if (instance == null) {
      instance = new DownloadManager2();
    }
    return instance;
  }

  /**
   * Linear search over activeTasks only; a task currently parked in pendingTasks is not found and
   * yields null.
   */
  private DownloadTask findTask(String taskId) {
    for (int i = 0; i < activeTasks.size(); i++) {
      DownloadTask task = activeTasks.get(i);
      if (task.getInfo().getTaskId().equals(taskId)) {
        return task;
      }
    }
    return null;
  }

  /**
   * Returns 0 when the task was started, 1 when it is already active and -2 when a network
   * connection is required but not available.
   */
  public int addTask(DownloadTaskInfo task) {
    // A known id reuses the existing task, so the file path is set only when the task is first
    // created.
    DownloadTask t = findTask(task.getTaskId());
    if (t == null) {
      // The save directory and file name are joined with no separator added, so saveDir must
      // already end with one.
      task.setFilePath(config.saveDir + FileUtils.fileName(task.getUrl()));
      t = new DownloadTask(config.context, task, observer);
      // The new task is kept even when the network check below fails. With requireNetwork true and
      // no connection, the call returns -2 and leaves an unstarted task in activeTasks.
      activeTasks.add(t);
    }

    if (!config.requireNetwork ||
        (config.requireNetwork && NetworkUtils.isConnected(config.context))) {
      if (!t.isActive()) {
        t.start();
        return 0;
      } else {
        return 1;
      }
    }

    return -2;
  }

  public int createAndAddTask(
      String taskId, int priority, String filename, String url, String checksum) {
    // The save path is computed here from the url and then recomputed the same way inside addTask
    // for a new task.
    return addTask(NetworkUtils.buildTaskInfo(
        taskId, priority, filename, url, config.saveDir + FileUtils.fileName(url), checksum));
  }

  public synchronized void initialize(DownloadConfig config) {
    if (config == null) {
      throw new IllegalArgumentException("download configuration is null");
    }

    this.config = config;

    // A listener given in the configuration is registered like any other and gets main-thread
    // callbacks.
    if (config.listener != null) {
      addListener(config.listener);
    }

    DownloadDatabase.init(config.context);
    IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    // The receiver is registered on every call, and it uses this instance's task lists.
    config.context.registerReceiver(connectivityReceiver, filter);
  }

  /**
   * Converts a task's status code into the matching notify call; each notify method calls the
   * dispatcher on the calling thread, then posts the listener loop to the main thread.
   */
  class TaskObserver implements Observer {

    /**
     * Iterated only inside Runnables posted to the main looper, while addListener and
     * removeListener change it on the caller's thread.
     */
    private final ArrayList<TaskListener> listeners = new ArrayList<TaskListener>();

    private Handler handler = new Handler(Looper.getMainLooper());

    public TaskObserver() {
    }

    void notifyReady(final DownloadTaskInfo task) {
      if (config.notifyListeners) {
        dispatcher.onReady(task);
      }
      // The loop runs later on the main thread, so listeners added or removed before it runs
      // affect who is called.
      handler.post(new Runnable() {
        @Override public void run() {
          for (TaskListener listener : listeners) {
            listener.onReady(task);
          }
        }
      });
    }

    void notifyFail(final DownloadTaskInfo taskInfo, final int errorCode,
        final String errorMessage) {
      if (config.notifyListeners) {
        dispatcher.onFail(taskInfo, errorCode, errorMessage);
      }
      handler.post(new Runnable() {
        @Override public void run() {
          for (TaskListener listener : listeners) {
            listener.onFail(taskInfo, errorCode, errorMessage);
          }
        }
      });
    }

    /**
     * totalBytes and downloadedBytes are captured when this is called. taskInfo is the same object,
     * so its fields are read only when the posted Runnable runs.
     */
    void notifyProgress(final DownloadTaskInfo taskInfo, final long totalBytes, final long downloadedBytes) {
      if (config.notifyListeners) {
        dispatcher.update(taskInfo, totalBytes, downloadedBytes);
      }
      handler.post(new Runnable() {
        @Override public void run() {
          for (TaskListener listener : listeners) {
            listener.update(taskInfo, totalBytes, downloadedBytes);
          }
        }
      });
    }

    void notifyComplete(final DownloadTaskInfo taskInfo, final String path) {
      if (config.notifyListeners) {
        dispatcher.onComplete(taskInfo, taskInfo.getFilePath());
      }
      handler.post(new Runnable() {
        @Override public void run() {
          for (TaskListener listener : listeners) {
            listener.onComplete(taskInfo, path);
          }
        }
      });
    }

    /**
     * Null is rejected. A listener already present by equals is not added twice.
     */
    public <T extends TaskListener> void addListener(T listener) {
      if (listener == null) {
        throw new NullPointerException();
      }
      if (!listeners.contains(listener)) {
        listeners.add(listener);
      }
    }

    void notifyStart(final DownloadTaskInfo task) {
      if (config.notifyListeners) {
        dispatcher.onStart(task);
      }
      handler.post(new Runnable() {
        @Override public void run() {
          for (TaskListener listener : listeners) {
            listener.onStart(task);
          }
        }
      });
    }

    /**
     * Removes every entry that equals the argument. Because FilteredTaskListener.equals also
     * matches its wrapped listener, passing the plain listener removes its per-task wrappers too.
     */
    public synchronized void removeListener(TaskListener listener) {
      if (listener != null) {
        for (Iterator<TaskListener> li = listeners.iterator(); li.hasNext(); ) {
          TaskListener tl = li.next();
          if (tl.equals(listener)) {
            li.remove();
          }
        }
      }
    }

    void notifyPause(final DownloadTaskInfo task) {
      if (config.notifyListeners) {
        dispatcher.onPause(task);
      }
      handler.post(new Runnable() {
        @Override public void run() {
          for (TaskListener listener : listeners) {
            listener.onPause(task);
          }
        }
      });
    }

    void notifyCancel(final DownloadTaskInfo task) {
      if (config.notifyListeners) {
        dispatcher.onCancel(task);
      }
      handler.post(new Runnable() {
        @Override public void run() {
          for (TaskListener listener : listeners) {
            listener.onCancel(task);
          }
        }
      });
    }

    /**
     * The status is read when the observer runs, so each notification reflects the task's status
     * at that moment. Codes not handled below are ignored.
     */
    @Override public void update(Observable observable, Object o) {
      DownloadTask task = (DownloadTask) observable;
      DownloadTaskInfo taskInfo = task.getInfo();
      switch (task.status) {
        case 1: // ready
          notifyReady(taskInfo);
          break;
        case 2: // started
          notifyStart(taskInfo);
          break;
        case 6: // canceled
          notifyCancel(taskInfo);
          break;
        case 4: // paused
          notifyPause(taskInfo);
          break;
        case 5: // completed
          notifyComplete(taskInfo, taskInfo.getFilePath());
          break;
        case 7:
          notifyProgress(taskInfo, task.downloadedBytes, task.totalBytes);
          break;
        case 3: // downloading
          notifyProgress(taskInfo, task.getTotalBytes(), task.getDownloadedBytes());
          break;
        default:
          break;
      }
    }
  }

  public void addListener(TaskListener listener) {
    observer.addListener(listener);
  }

  /**
   * Forwards each callback only when the event's task id equals the one given at construction, so
   * a listener can follow a single download.
   */
  class FilteredTaskListener implements TaskListener {

    private String taskId;
    private TaskListener listener;

    public FilteredTaskListener(String taskId, TaskListener listener) {
      this.taskId = taskId;
      this.listener = listener;
    }

    /**
     * Matches itself or the wrapped listener. This lets removeListener(listener) find wrappers
     * created by addListenerForTask.
     */
    @Override public boolean equals(Object o) {
      return super.equals(o) || this.listener.equals(o);
    }

    @Override public void onCancel(DownloadTaskInfo info) {
      if (taskId.equals(info.getTaskId())) {
        listener.onCancel(info);
      }
    }

    @Override
    public void onComplete(DownloadTaskInfo info, String path) {
      if (taskId.equals(info.getTaskId())) {
        listener.onComplete(info, path);
      }
    }

    @Override
    public void onFail(DownloadTaskInfo info, int errorCode, String errorMessage) {
      if (taskId.equals(info.getTaskId())) {
        listener.onFail(info, errorCode, errorMessage);
      }
    }

    @Override
    public void onPause(DownloadTaskInfo info) {
      if (taskId.equals(info.getTaskId())) {
        listener.onPause(info);
      }
    }

    @Override public void onReady(DownloadTaskInfo info) {
      if (taskId.equals(info.getTaskId())) {
        listener.onReady(info);
      }
    }

    @Override public void onStart(DownloadTaskInfo info) {
      if (taskId.equals(info.getTaskId())) {
        listener.onStart(info);
      }
    }

    @Override public void update(DownloadTaskInfo info, long totalBytes, long downloadedBytes) {
      if (taskId.equals(info.getTaskId())) {
        listener.update(info, totalBytes, downloadedBytes);
      }
    }
  }

  public void addListenerForTask(String taskId, TaskListener listener) {
    observer.addListener(new FilteredTaskListener(taskId, listener));
  }

  /**
   * Writes into the shared configuration object, so it takes effect on the next addTask call.
   */
  public void setRequireNetwork(boolean required) {
    config.requireNetwork = required;
  }

  public boolean pauseTask(String taskId) {

    DownloadTask task = findTask(taskId);

    if (task != null) {
      task.pause();
    }

    return task != null;
  }

  public DownloadConfig getConfig() {
    return config;
  }

  public void removeListener(TaskListener listener) {
    observer.removeListener(listener);
  }

  /**
   * A task not in activeTasks is rebuilt from its stored database record and started. Returns
   * false only when neither the list nor the database knows the id.
   */
  public boolean startTask(String taskId) {
    DownloadTask task = findTask(taskId);
    if (task != null) {
      task.start();
    } else {
      DownloadTaskInfo info = DownloadDatabase.getTask(config.context, taskId);
      if (info == null) {
        return false;
      } else {
        DownloadTask newTask = new DownloadTask(config.context, info, observer);
        newTask.start();
        activeTasks.add(newTask);
      }
    }
    return true;
  }

  /**
   * Only the stored record and its file are removed. A DownloadTask already in activeTasks is left
   * as it is. Returns true when the database knew the task.
   */
  public boolean cancelTask(String taskId) {
    DownloadTaskInfo info = DownloadDatabase.getTask(config.context, taskId);
    if (info != null) {
      DownloadDatabase.deleteTask(config.context, taskId);
      FileUtils.deleteFile(info.getFilePath());
    }
    return info != null;
  }

  /**
   * Listener for network connectivity changes defined in
   * {@link android.net.ConnectivityManager#CONNECTIVITY_ACTION}
   */
  private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
    // On reconnect every pending task is started and moved to activeTasks. On disconnect, tasks in
    // status 1, 2 or 3 are paused and moved to pendingTasks. Removal goes through the iterators so
    // the lists can be changed while looping.
    @Override
    public void onReceive(Context context, Intent intent) {
      boolean currentlyConnected = NetworkUtils.isConnected(context);
      if (currentlyConnected) {
        for (Iterator<DownloadTask> ti = pendingTasks.iterator(); ti.hasNext(); ) {
          DownloadTask pt = ti.next();
          pt.start();
          ti.remove();
          activeTasks.add(pt);
        }
      } else {
        // Pause tasks that are downloading, ready or started and keep them for reconnection
        for (Iterator<DownloadTask> it = activeTasks.iterator(); it.hasNext(); ) {
          DownloadTask t = it.next();
          if (t.status == 3 || t.status == 1 || t.status == 2) {
            t.pause();
            it.remove();
            pendingTasks.add(t);
          }
        }
      }
    }
  };
}
