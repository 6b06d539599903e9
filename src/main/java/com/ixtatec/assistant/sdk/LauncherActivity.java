/*
 * The entry activity; on create it only opens the backup history through SandboxDialogs.
 */
package com.ixtatec.assistant.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.ixtatec.assistant.SandboxDialogs;

/**
 * The app's start: opens the backup history.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is shown over this activity, so the activity must stay alive.
        SandboxDialogs.showBackupHistory(this);
    }
}
