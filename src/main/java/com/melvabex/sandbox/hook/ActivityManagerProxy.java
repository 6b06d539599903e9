package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the activity manager, installed by installHooks.
 */
final class ActivityManagerProxy extends BinderHook {
    ActivityManagerProxy(Context appContext, IInterface original) {
        // No handling is added here; every call goes on to the original service.
        super(appContext, original);
    }
}
