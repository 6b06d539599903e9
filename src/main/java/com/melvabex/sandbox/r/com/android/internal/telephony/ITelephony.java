/*
 * Reflective mirror of com.android.internal.telephony.ITelephony and its nested Stub, both loaded
 * through RefClass.load by binary name; Stub declares the RefStaticMethod asInterface, typed as
 * IInterface.
 */
package com.melvabex.sandbox.r.com.android.internal.telephony;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class ITelephony {
    public static Class<?> Class = RefClass.load(ITelephony.class, "com.android.internal.telephony.ITelephony");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "com.android.internal.telephony.ITelephony$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
