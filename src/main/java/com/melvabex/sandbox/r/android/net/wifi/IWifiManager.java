/*
 * Resolves IWifiManager and IWifiManager$Stub in separate mirrors; asInterface answers null
 * instead of throwing when it is absent or when the call fails.
 */
package com.melvabex.sandbox.r.android.net.wifi;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class IWifiManager {
    public static Class<?> Class = RefClass.load(IWifiManager.class, "android.net.wifi.IWifiManager");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "android.net.wifi.IWifiManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
