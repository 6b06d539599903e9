/*
 * Turns a binder into an IMms interface through Stub.asInterface and wraps it, with the app
 * context, in the MmsProxy hook that ServiceHooks.hookService installs.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.com.android.internal.telephony.IMms;

final class MmsFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = IMms.Stub.asInterface.invoke(binder);
        return new MmsProxy(appContext, content);
    }

}
