/*
 * Turns a binder into an IPowerManager interface through Stub.asInterface and wraps it, with the
 * app context, in the PowerProxy hook that ServiceHooks.hookService installs.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.android.os.IPowerManager;

final class PowerFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = IPowerManager.Stub.asInterface.invoke(binder);
        return new PowerProxy(appContext, content);
    }

}
