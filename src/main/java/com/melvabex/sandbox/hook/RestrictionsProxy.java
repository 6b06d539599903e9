/*
 * Adds no behaviour to BinderHook; the constructor only forwards the app context and original
 * interface.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the restrictions manager.
 */
final class RestrictionsProxy extends BinderHook {
    RestrictionsProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
