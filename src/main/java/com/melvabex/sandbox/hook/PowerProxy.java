/*
 * Power manager hook with BinderHook's behaviour only, forwarding every call to the original.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the power manager.
 */
final class PowerProxy extends BinderHook {
    PowerProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
