/*
 * Resolves IBluetoothManager and, when Stub is first touched, binds asInterface to the first
 * method of that name declared on the Stub class.
 */
package com.melvabex.sandbox.r.android.bluetooth;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class IBluetoothManager {
    public static Class<?> Class = RefClass.load(IBluetoothManager.class, "android.bluetooth.IBluetoothManager");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "android.bluetooth.IBluetoothManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
