/*
 * Resolves IUserManager and, on first access to Stub, binds asInterface; a missing Stub class
 * leaves that handle answering null.
 */
package com.melvabex.sandbox.r.android.os;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class IUserManager {
    public static Class<?> Class = RefClass.load(IUserManager.class, "android.os.IUserManager");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "android.os.IUserManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
