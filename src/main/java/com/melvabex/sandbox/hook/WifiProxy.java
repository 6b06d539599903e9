/*
 * A bare BinderHook subclass; the constructor forwards the application context and original
 * interface unchanged.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the wifi manager.
 */
final class WifiProxy extends BinderHook {
    WifiProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
