/*
 * The outer mirror only resolves the class; Stub binds asInterface, and on versions without the
 * Stub class the handle is built with a null type, so invoke answers null.
 */
package com.melvabex.sandbox.r.android.hardware.location;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class IContextHubService {
    public static Class<?> Class = RefClass.load(IContextHubService.class, "android.hardware.location.IContextHubService");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "android.hardware.location.IContextHubService$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
