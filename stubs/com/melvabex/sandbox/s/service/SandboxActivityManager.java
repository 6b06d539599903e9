package com.melvabex.sandbox.s.service;

import android.content.Context;
import android.content.Intent;

/**
 * A stand-in for the sandbox engine's activity manager: starts the given intent as is.
 */
public class SandboxActivityManager {
    private final Context context;

    private SandboxActivityManager(Context context) {
        this.context = context;
    }

    public static SandboxActivityManager get(Context context) {
        return new SandboxActivityManager(context);
    }

    public void startActivity(int userId, Intent intent) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
