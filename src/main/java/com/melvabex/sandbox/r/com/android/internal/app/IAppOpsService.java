/*
 * Reflective mirror of com.android.internal.app.IAppOpsService and its nested Stub, each loaded
 * through RefClass.load by binary name with the $ separator; Stub declares a RefStaticMethod
 * handle named asInterface that yields an IInterface.
 */
package com.melvabex.sandbox.r.com.android.internal.app;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class IAppOpsService {
    public static Class<?> Class = RefClass.load(IAppOpsService.class, "com.android.internal.app.IAppOpsService");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "com.android.internal.app.IAppOpsService$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
