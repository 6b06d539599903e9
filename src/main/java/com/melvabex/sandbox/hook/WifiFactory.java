/*
 * Turns a binder into an IWifiManager interface through Stub.asInterface and wraps it, with the
 * app context, in the WifiProxy hook that ServiceHooks.hookService installs.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.android.net.wifi.IWifiManager;

final class WifiFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = IWifiManager.Stub.asInterface.invoke(binder);
        return new WifiProxy(appContext, content);
    }

}
