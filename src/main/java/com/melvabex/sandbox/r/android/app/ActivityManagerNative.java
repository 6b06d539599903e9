/*
 * Binds getDefault, a static method, and gDefault, a static field, on ActivityManagerNative; on a
 * version lacking either, that handle answers null.
 */
package com.melvabex.sandbox.r.android.app;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;
import com.melvabex.sandbox.r.RefStaticObject;

public final class ActivityManagerNative {
    public static Class<?> Class = RefClass.load(ActivityManagerNative.class, "android.app.ActivityManagerNative");
    public static RefStaticMethod<IInterface> getDefault;
    public static RefStaticObject<Object> gDefault;
}
