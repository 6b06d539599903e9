package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the persistent data block service.
 */
final class PersistentDataProxy extends BinderHook {
    PersistentDataProxy(Context appContext, IInterface original) {
        // No handling is added here; every call goes on to the original service.
        super(appContext, original);
    }
}
