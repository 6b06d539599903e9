/*
 * Turns a binder into an ITelephonyRegistry interface through Stub.asInterface and wraps it, with
 * the app context, in the TelephonyRegistryProxy hook that ServiceHooks.hookService installs.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.com.android.internal.telephony.ITelephonyRegistry;

final class TelephonyRegistryFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = ITelephonyRegistry.Stub.asInterface.invoke(binder);
        return new TelephonyRegistryProxy(appContext, content);
    }

}
