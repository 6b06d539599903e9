/*
 * Stub's asInterface is the first declared method of that name on IPowerManager$Stub; the outer
 * mirror only resolves the interface class.
 */
package com.melvabex.sandbox.r.android.os;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class IPowerManager {
    public static Class<?> Class = RefClass.load(IPowerManager.class, "android.os.IPowerManager");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "android.os.IPowerManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
