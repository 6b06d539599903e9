/*
 * MMS service hook that relies on BinderHook alone and forwards every call to the original.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the MMS service.
 */
final class MmsProxy extends BinderHook {
    MmsProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
