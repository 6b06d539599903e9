/*
 * Turns a binder into an IBluetooth interface through Stub.asInterface and wraps it in a
 * BluetoothProxy; ServiceHooks uses it only below JELLY_BEAN_MR1.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.android.bluetooth.IBluetooth;

final class BluetoothFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = IBluetooth.Stub.asInterface.invoke(binder);
        return new BluetoothProxy(appContext, content);
    }

}
