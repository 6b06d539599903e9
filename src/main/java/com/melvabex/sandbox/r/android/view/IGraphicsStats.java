/*
 * The outer mirror resolves IGraphicsStats only; Stub binds asInterface to the first declared
 * method with that name on IGraphicsStats$Stub.
 */
package com.melvabex.sandbox.r.android.view;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class IGraphicsStats {
    public static Class<?> Class = RefClass.load(IGraphicsStats.class, "android.view.IGraphicsStats");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "android.view.IGraphicsStats$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
