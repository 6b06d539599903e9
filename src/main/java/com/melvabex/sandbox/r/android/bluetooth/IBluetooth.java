/*
 * The outer mirror only resolves IBluetooth; the nested Stub binds asInterface, whose invoke
 * returns null rather than throwing on any reflection failure.
 */
package com.melvabex.sandbox.r.android.bluetooth;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class IBluetooth {
    public static Class<?> Class = RefClass.load(IBluetooth.class, "android.bluetooth.IBluetooth");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "android.bluetooth.IBluetooth$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
