package com.ixtatec.assistant;

import android.app.ActivityManager;
import android.content.Context;

import com.ixtatec.assistant.sdk.BoxApplication;

import java.io.File;

public class AppUtil {

    /**
     * The sandboxed app's data folder, arrowiocn/<sandbox uid>/<package> in the host's own data.
     */
    public static String getDataDir(String packageName) {
        // BoxApplication must already be created, since its instance supplies both the folder and
        // the uid.
        BoxApplication app = BoxApplication.getInstance();
        // For example sandbox uid 3 and package a.b give <dataDir>/arrowiocn/3/a.b.
        return new File(app.getApplicationInfo().dataDir, "arrowiocn/" + app.getSandboxUid() + "/" + packageName).getPath();
    }

    /**
     * Stops the app's processes.
     */
    public static void stopApp(Context context, String packageName) {
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(packageName);
    }
}
