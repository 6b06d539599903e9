/*
 * Adds nothing of its own: the constructor hands the context and original interface to BinderHook.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the search manager.
 */
final class SearchProxy extends BinderHook {
    SearchProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
