/*
 * Turns a binder into an IUserManager interface through Stub.asInterface and wraps it, with the
 * app context, in the UserProxy hook that ServiceHooks.hookService installs.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.android.os.IUserManager;

final class UserFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = IUserManager.Stub.asInterface.invoke(binder);
        return new UserProxy(appContext, content);
    }

}
