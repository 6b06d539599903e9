/*
 * A TaskListener that fans each event out to a CallbackList it holds by reference, so listeners
 * added to or removed from that list later are reached too.
 */
package com.ixtatec.assistant;

import com.download.task.DownloadTaskInfo;
import com.download.task.TaskListener;

/**
 * Hands each task event to every listener of its list, on the calling thread.
 */
public class ListenerDispatcher implements TaskListener {

    private final CallbackList<TaskListener> listeners;

    public ListenerDispatcher(CallbackList<TaskListener> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onReady(DownloadTaskInfo info) {
        // Iteration walks the copy-on-write snapshot taken when the loop starts, so a listener
        // added during dispatch waits for the next event.
        for (TaskListener l : listeners) {
            l.onReady(info);
        }
    }

    @Override
    public void onStart(DownloadTaskInfo info) {
        for (TaskListener l : listeners) {
            l.onStart(info);
        }
    }

    @Override
    public void onFail(DownloadTaskInfo info, int errorCode, String reason) {
        for (TaskListener l : listeners) {
            // An exception from one listener propagates to the caller and skips those after it in
            // the list.
            l.onFail(info, errorCode, reason);
        }
    }

    @Override
    public void onCancel(DownloadTaskInfo info) {
        for (TaskListener l : listeners) {
            l.onCancel(info);
        }
    }

    @Override
    public void onPause(DownloadTaskInfo info) {
        for (TaskListener l : listeners) {
            l.onPause(info);
        }
    }

    @Override
    public void update(DownloadTaskInfo info, long totalBytes, long downloadedBytes) {
        for (TaskListener l : listeners) {
            // Forwards the byte counts unchanged, in list order.
            l.update(info, totalBytes, downloadedBytes);
        }
    }

    @Override
    public void onComplete(DownloadTaskInfo info, String path) {
        for (TaskListener l : listeners) {
            l.onComplete(info, path);
        }
    }
}
