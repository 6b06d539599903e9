/*
 * Reflective mirror of com.android.internal.telephony.IMms and its nested Stub, loaded through
 * RefClass.load by binary name; Stub carries a RefStaticMethod handle asInterface typed to
 * IInterface.
 */
package com.melvabex.sandbox.r.com.android.internal.telephony;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class IMms {
    public static Class<?> Class = RefClass.load(IMms.class, "com.android.internal.telephony.IMms");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "com.android.internal.telephony.IMms$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
