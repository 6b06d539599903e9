/*
 * Mirrors com.android.internal.telephony.PhoneConstants under a different class name, with a
 * RefStaticInt handle named GEMINI_SIM_NUM.
 */
package com.melvabex.sandbox.r.com.android.internal.telephony;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticInt;

public final class PhoneConstantsMtk {
    public static Class<?> Class = RefClass.load(PhoneConstantsMtk.class, "com.android.internal.telephony.PhoneConstants");
    public static RefStaticInt GEMINI_SIM_NUM;
}
