/*
 * Reflective mirror of com.android.internal.telephony.ITelephonyRegistry and its nested Stub, each
 * loaded by binary name via RefClass.load; only Stub declares a handle, the RefStaticMethod
 * asInterface yielding IInterface.
 */
package com.melvabex.sandbox.r.com.android.internal.telephony;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class ITelephonyRegistry {
    public static Class<?> Class = RefClass.load(ITelephonyRegistry.class, "com.android.internal.telephony.ITelephonyRegistry");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "com.android.internal.telephony.ITelephonyRegistry$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
