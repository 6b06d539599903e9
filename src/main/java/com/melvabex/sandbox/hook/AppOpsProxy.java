package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the app ops service.
 */
final class AppOpsProxy extends BinderHook {
    AppOpsProxy(Context appContext, IInterface original) {
        // Adds no handling of its own; every call reaches the original service.
        super(appContext, original);
    }
}
