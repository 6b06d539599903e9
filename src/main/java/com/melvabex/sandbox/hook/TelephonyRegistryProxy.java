/*
 * Holds no state or overrides; the constructor forwards the app context and original interface to
 * BinderHook.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the telephony registry.
 */
final class TelephonyRegistryProxy extends BinderHook {
    TelephonyRegistryProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
