/*
 * Both mirrors call RefClass.load during static initialization; Stub's asInterface answers null if
 * the Stub class, its method or the invocation fails.
 */
package com.melvabex.sandbox.r.android.content;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class IRestrictionsManager {
    public static Class<?> Class = RefClass.load(IRestrictionsManager.class, "android.content.IRestrictionsManager");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "android.content.IRestrictionsManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
