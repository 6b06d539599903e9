/*
 * Defines no overrides or fields; the constructor simply hands the app context and original
 * interface to BinderHook.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the window manager.
 */
final class WindowManagerProxy extends BinderHook {
    WindowManagerProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
