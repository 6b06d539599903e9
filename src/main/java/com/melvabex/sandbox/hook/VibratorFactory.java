/*
 * Turns a binder into an IVibratorService interface through Stub.asInterface and wraps it, with
 * the app context, in the VibratorProxy hook that ServiceHooks.hookService installs.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.android.os.IVibratorService;

final class VibratorFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = IVibratorService.Stub.asInterface.invoke(binder);
        return new VibratorProxy(appContext, content);
    }

}
