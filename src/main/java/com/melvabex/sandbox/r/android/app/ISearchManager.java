/*
 * Each mirror calls load for its own class; Stub binds asInterface, whose invoke answers null when
 * the Stub class or its method is absent.
 */
package com.melvabex.sandbox.r.android.app;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class ISearchManager {
    public static Class<?> Class = RefClass.load(ISearchManager.class, "android.app.ISearchManager");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "android.app.ISearchManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
