package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the input method manager.
 */
final class InputMethodProxy extends BinderHook {
    InputMethodProxy(Context appContext, IInterface original) {
        // Adds nothing to BinderHook, so calls pass unchanged to the original.
        super(appContext, original);
    }
}
