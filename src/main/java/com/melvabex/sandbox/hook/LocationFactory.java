/*
 * Turns a binder into an ILocationManager interface through Stub.asInterface and wraps it, with
 * the app context, in the LocationProxy hook that ServiceHooks.hookService installs.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.android.location.ILocationManager;

final class LocationFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = ILocationManager.Stub.asInterface.invoke(binder);
        return new LocationProxy(appContext, content);
    }

}
