package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the context hub service.
 */
final class ContextHubProxy extends BinderHook {
    ContextHubProxy(Context appContext, IInterface original) {
        // Adds nothing to BinderHook, so calls pass unchanged to the original.
        super(appContext, original);
    }
}
