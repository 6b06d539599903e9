/*
 * Sets up the process when it starts. It records itself as the shared instance, loads ads,
 * configures the download manager to save under the private files folder and only while a network
 * is available, and then registers app state.
 */
package com.ixtatec.assistant.sdk;

import android.app.Application;

import com.download.DownloadConfig;
import com.download.DownloadManager2;
import com.ixtatec.assistant.AdLoader;
import com.ixtatec.assistant.AppState;

/**
 * The application of the manifest. The sandboxed game runs as sandbox user 0, the "0" of the
 * arrowiocn/0/ paths.
 */
public class BoxApplication extends Application {

    private static BoxApplication instance;

    public static BoxApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before the calls below, so code they reach can already use getInstance.
        instance = this;
        AdLoader.load(this);
        DownloadConfig config = new DownloadConfig();
        config.context = this;
        // For example, a files folder of .../files gives .../files/download/.
        config.saveDir = getFilesDir() + "/download/";
        config.requireNetwork = true;
        DownloadManager2.getInstance().initialize(config);
        AppState.register(this);
    }

    public int getSandboxUid() {
        return 0;
    }
}
