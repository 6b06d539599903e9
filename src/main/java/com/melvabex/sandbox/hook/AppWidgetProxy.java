package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the app widget service.
 */
final class AppWidgetProxy extends BinderHook {
    AppWidgetProxy(Context appContext, IInterface original) {
        // Adds nothing to BinderHook, so calls pass unchanged to the original.
        super(appContext, original);
    }
}
