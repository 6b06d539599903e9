package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the media session manager.
 */
final class SessionProxy extends BinderHook {
    /**
     * Passes appContext and the original interface straight to BinderHook; adds no fields.
     */
    SessionProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
