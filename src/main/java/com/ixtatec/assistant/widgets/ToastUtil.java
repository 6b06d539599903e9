/*
 * Shows short toasts with the application context, posting each one to the main looper so any
 * thread may call.
 */
package com.ixtatec.assistant.widgets;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixtatec.assistant.sdk.BoxApplication;

/**
 * Short toasts, shown on the main thread whatever thread calls.
 */
public class ToastUtil {

    public static void show(int resId) {
        // The text is looked up on the calling thread, before posting.
        show(BoxApplication.getInstance().getString(resId));
    }

    public static void show(final String text) {
        // Even a call from the main thread is queued, so the toast appears after the caller
        // returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BoxApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
