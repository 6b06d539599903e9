/*
 * Turns a binder into an IAccountManager interface through Stub.asInterface and wraps it, with the
 * app context, in the AccountProxy hook that ServiceHooks.hookService installs.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.android.accounts.IAccountManager;

final class AccountFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = IAccountManager.Stub.asInterface.invoke(binder);
        return new AccountProxy(appContext, content);
    }

}
