/*
 * Resolves ILocationManager and its Stub separately; Stub binds asInterface, which casts the
 * invocation result to IInterface unchecked and answers null on failure.
 */
package com.melvabex.sandbox.r.android.location;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class ILocationManager {
    public static Class<?> Class = RefClass.load(ILocationManager.class, "android.location.ILocationManager");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "android.location.ILocationManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
