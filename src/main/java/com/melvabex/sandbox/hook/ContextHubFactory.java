/*
 * Turns a binder into an IContextHubService interface through Stub.asInterface and wraps it, with
 * the app context, in the ContextHubProxy hook that ServiceHooks.hookService installs.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.android.hardware.location.IContextHubService;

final class ContextHubFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = IContextHubService.Stub.asInterface.invoke(binder);
        return new ContextHubProxy(appContext, content);
    }

}
