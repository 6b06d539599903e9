/*
 * Content service hook inheriting BinderHook unchanged, so every call is forwarded to the original
 * service.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the content service.
 */
final class ContentServiceProxy extends BinderHook {
    ContentServiceProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
