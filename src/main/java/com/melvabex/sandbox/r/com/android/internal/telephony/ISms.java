/*
 * Reflective mirror of com.android.internal.telephony.ISms and its nested Stub, loaded by binary
 * name through RefClass.load; Stub holds a RefStaticMethod handle asInterface returning
 * IInterface.
 */
package com.melvabex.sandbox.r.com.android.internal.telephony;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class ISms {
    public static Class<?> Class = RefClass.load(ISms.class, "com.android.internal.telephony.ISms");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "com.android.internal.telephony.ISms$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
