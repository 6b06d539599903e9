/*
 * Turns a binder into an ITelephony interface through Stub.asInterface and wraps it, with the app
 * context, in the TelephonyProxy hook that ServiceHooks.hookService installs.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.com.android.internal.telephony.ITelephony;

final class TelephonyFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = ITelephony.Stub.asInterface.invoke(binder);
        return new TelephonyProxy(appContext, content);
    }

}
