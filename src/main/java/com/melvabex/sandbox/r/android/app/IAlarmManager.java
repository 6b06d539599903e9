/*
 * The outer class only resolves IAlarmManager; Stub is loaded on first use and binds asInterface
 * to the first declared Stub method of that name.
 */
package com.melvabex.sandbox.r.android.app;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class IAlarmManager {
    public static Class<?> Class = RefClass.load(IAlarmManager.class, "android.app.IAlarmManager");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "android.app.IAlarmManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
