package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over a content provider wrapped by name through hookNamedProvider.
 */
final class ProviderNameProxy extends BinderHook {
    /**
     * Passes appContext and the original interface straight to BinderHook; this class keeps no
     * state of its own.
     */
    ProviderNameProxy(Context appContext, IInterface original, String name) {
        super(appContext, original);
    }
}
