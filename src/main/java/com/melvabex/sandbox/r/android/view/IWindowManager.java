/*
 * Resolves IWindowManager; Stub's asInterface is looked up by name only, so whichever overload
 * getDeclaredMethods lists first is the one bound.
 */
package com.melvabex.sandbox.r.android.view;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class IWindowManager {
    public static Class<?> Class = RefClass.load(IWindowManager.class, "android.view.IWindowManager");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "android.view.IWindowManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
