/*
 * The outer mirror resolves only the interface class; Stub's load binds asInterface to the first
 * declared Stub method of that name, whatever its parameters.
 */
package com.melvabex.sandbox.r.android.app.admin;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class IDevicePolicyManager {
    public static Class<?> Class = RefClass.load(IDevicePolicyManager.class, "android.app.admin.IDevicePolicyManager");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "android.app.admin.IDevicePolicyManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
