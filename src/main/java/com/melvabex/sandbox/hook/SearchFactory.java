/*
 * Turns a binder into an ISearchManager interface through Stub.asInterface and wraps it, with the
 * app context, in the SearchProxy hook that ServiceHooks.hookService installs.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.android.app.ISearchManager;

final class SearchFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = ISearchManager.Stub.asInterface.invoke(binder);
        return new SearchProxy(appContext, content);
    }

}
