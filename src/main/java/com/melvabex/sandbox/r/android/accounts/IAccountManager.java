/*
 * Two mirrors loaded independently: the outer one only resolves the interface class, while Stub
 * binds asInterface to the first declared method of that name on IAccountManager$Stub.
 */
package com.melvabex.sandbox.r.android.accounts;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class IAccountManager {
    public static Class<?> Class = RefClass.load(IAccountManager.class, "android.accounts.IAccountManager");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "android.accounts.IAccountManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
