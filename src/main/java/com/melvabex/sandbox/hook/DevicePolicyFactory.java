/*
 * Turns a binder into an IDevicePolicyManager interface through Stub.asInterface and wraps it,
 * with the app context, in the DevicePolicyProxy hook that ServiceHooks.hookService installs.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.android.app.admin.IDevicePolicyManager;

final class DevicePolicyFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = IDevicePolicyManager.Stub.asInterface.invoke(binder);
        return new DevicePolicyProxy(appContext, content);
    }

}
