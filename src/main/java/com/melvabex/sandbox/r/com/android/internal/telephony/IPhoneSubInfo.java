/*
 * Reflective mirror of com.android.internal.telephony.IPhoneSubInfo and its Stub, each loaded by
 * binary name through RefClass.load; the Stub side declares the RefStaticMethod asInterface, typed
 * to return IInterface.
 */
package com.melvabex.sandbox.r.com.android.internal.telephony;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class IPhoneSubInfo {
    public static Class<?> Class = RefClass.load(IPhoneSubInfo.class, "com.android.internal.telephony.IPhoneSubInfo");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "com.android.internal.telephony.IPhoneSubInfo$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
