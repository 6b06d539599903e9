/*
 * Turns a binder into an IAppOpsService interface through Stub.asInterface and wraps it, with the
 * app context, in the AppOpsProxy hook that ServiceHooks.hookService installs.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.com.android.internal.app.IAppOpsService;

final class AppOpsFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = IAppOpsService.Stub.asInterface.invoke(binder);
        return new AppOpsProxy(appContext, content);
    }

}
