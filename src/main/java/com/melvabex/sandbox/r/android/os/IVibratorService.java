/*
 * The outer mirror resolves IVibratorService; Stub binds asInterface, whose result is cast to
 * IInterface without a check and is null on any failure.
 */
package com.melvabex.sandbox.r.android.os;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class IVibratorService {
    public static Class<?> Class = RefClass.load(IVibratorService.class, "android.os.IVibratorService");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "android.os.IVibratorService$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
