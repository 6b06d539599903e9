/*
 * A plain BinderHook subclass whose constructor just passes the app context and original interface
 * upward.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the "settings" provider.
 */
final class SettingsProxy extends BinderHook {
    SettingsProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
