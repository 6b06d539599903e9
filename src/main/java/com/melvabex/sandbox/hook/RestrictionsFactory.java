/*
 * Turns a binder into an IRestrictionsManager interface through Stub.asInterface and wraps it,
 * with the app context, in the RestrictionsProxy hook that ServiceHooks.hookService installs.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.android.content.IRestrictionsManager;

final class RestrictionsFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = IRestrictionsManager.Stub.asInterface.invoke(binder);
        return new RestrictionsProxy(appContext, content);
    }

}
