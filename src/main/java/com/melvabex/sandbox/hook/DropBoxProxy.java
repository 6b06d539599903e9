package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the drop box service.
 */
final class DropBoxProxy extends BinderHook {
    DropBoxProxy(Context appContext, IInterface original) {
        // Adds no handling of its own; every call reaches the original service.
        super(appContext, original);
    }
}
