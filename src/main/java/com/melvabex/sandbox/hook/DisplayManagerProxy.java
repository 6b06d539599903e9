/*
 * Display manager hook with no overrides; BinderHook forwards each call to the original display
 * service.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the display manager.
 */
final class DisplayManagerProxy extends BinderHook {
    DisplayManagerProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
