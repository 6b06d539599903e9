/*
 * Location manager hook with no changes, so every call goes to the original service.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the location manager.
 */
final class LocationProxy extends BinderHook {
    LocationProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
