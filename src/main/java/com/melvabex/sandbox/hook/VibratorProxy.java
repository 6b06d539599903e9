/*
 * Contributes nothing beyond BinderHook; its constructor passes along the app context and original
 * interface.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the vibrator service.
 */
final class VibratorProxy extends BinderHook {
    VibratorProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
