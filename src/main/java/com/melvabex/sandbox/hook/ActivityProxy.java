package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the activity manager, installed by installAllHooks.
 */
final class ActivityProxy extends BinderHook {
    ActivityProxy(Context appContext, IInterface original) {
        // Adds nothing to BinderHook, so calls pass unchanged to the original.
        super(appContext, original);
    }
}
