package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over a content provider without a registered factory.
 */
final class ProviderProxy extends BinderHook {
    /**
     * Hands appContext and the original provider interface unchanged to BinderHook; adds no
     * fields.
     */
    ProviderProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
