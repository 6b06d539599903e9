/*
 * Binds mInstance, an instance field of android.util.Singleton, which is read or set on a
 * Singleton object.
 */
package com.melvabex.sandbox.r.android.util;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefObject;

public final class Singleton {
    public static Class<?> Class = RefClass.load(Singleton.class, "android.util.Singleton");
    public static RefObject<Object> mInstance;
}
