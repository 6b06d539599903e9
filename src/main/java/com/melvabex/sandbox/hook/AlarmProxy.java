/*
 * Alarm manager hook that adds nothing to BinderHook and forwards each call unchanged.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the alarm manager.
 */
final class AlarmProxy extends BinderHook {
    AlarmProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
