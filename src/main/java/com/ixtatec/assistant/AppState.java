package com.ixtatec.assistant;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Whether the app is in the foreground, from its activity lifecycle: state is 0 while one of its
 * activities is started, 1 (background) otherwise, as at the start before any activity.
 */
public class AppState implements Application.ActivityLifecycleCallbacks {
    public static int state = 1;

    /**
     * This counts started activities that have not stopped yet; a counter is needed because the
     * next activity starts before the previous one stops.
     */
    private int started;

    public static void register(Application app) {
        // The state is reset to background, since no activity has started yet.
        state = 1;
        app.registerActivityLifecycleCallbacks(new AppState());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        state = 0;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
        // Only the last stop marks the background; a stop while another activity is started keeps
        // 0.
        if (started == 0) {
            state = 1;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
