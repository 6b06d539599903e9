package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the device policy manager.
 */
final class DevicePolicyProxy extends BinderHook {
    DevicePolicyProxy(Context appContext, IInterface original) {
        // Adds no handling of its own; every call reaches the original service.
        super(appContext, original);
    }
}
