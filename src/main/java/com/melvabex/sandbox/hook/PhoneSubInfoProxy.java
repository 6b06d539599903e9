package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the phone sub info service.
 */
final class PhoneSubInfoProxy extends BinderHook {
    PhoneSubInfoProxy(Context appContext, IInterface original) {
        // Adds nothing to BinderHook, so calls pass unchanged to the original.
        super(appContext, original);
    }
}
