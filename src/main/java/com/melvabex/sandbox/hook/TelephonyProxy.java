/*
 * All behaviour comes from BinderHook; this constructor only relays the app context and original
 * interface.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the telephony service.
 */
final class TelephonyProxy extends BinderHook {
    TelephonyProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
