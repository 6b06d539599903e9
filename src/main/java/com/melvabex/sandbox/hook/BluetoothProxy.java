package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the bluetooth manager (IBluetooth before API 17).
 */
final class BluetoothProxy extends BinderHook {
    /**
     * The service name of the bluetooth manager as the service manager lists it.
     */
    static final String SERVICE_NAME = "bluetooth_manager";

    BluetoothProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
