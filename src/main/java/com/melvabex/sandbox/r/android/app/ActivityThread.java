/*
 * Binds sPackageManager to ActivityThread's static field of that name, letting callers read or
 * replace the interface it holds.
 */
package com.melvabex.sandbox.r.android.app;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticObject;

public final class ActivityThread {
    public static Class<?> Class = RefClass.load(ActivityThread.class, "android.app.ActivityThread");
    public static RefStaticObject<IInterface> sPackageManager;
}
