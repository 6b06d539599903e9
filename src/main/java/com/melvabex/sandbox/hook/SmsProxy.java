/*
 * Declares no members beyond a constructor that forwards the context and original interface to
 * BinderHook.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over an SMS service.
 */
final class SmsProxy extends BinderHook {
    SmsProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
