/*
 * Turns a binder into an IBluetoothManager interface and wraps it in the same BluetoothProxy type
 * as BluetoothFactory; ServiceHooks uses it from JELLY_BEAN_MR1 on.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.android.bluetooth.IBluetoothManager;

final class BluetoothManagerFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = IBluetoothManager.Stub.asInterface.invoke(binder);
        return new BluetoothProxy(appContext, content);
    }

}
