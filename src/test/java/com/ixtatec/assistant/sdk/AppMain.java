package com.ixtatec.assistant.sdk;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in its host, Robolectric (see README): creates the application from the
 * manifest and prints what it shows. Left out of the test run; run with -Dtest=AppMain.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMain {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("started " + app.getClass().getName() + " (" + app.getPackageName() + ")");
    }
}
