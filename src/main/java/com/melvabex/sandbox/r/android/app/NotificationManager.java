/*
 * Binds both the static getService method and the static sService field of NotificationManager;
 * each handle resolves independently, so either may be empty.
 */
package com.melvabex.sandbox.r.android.app;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;
import com.melvabex.sandbox.r.RefStaticObject;

public final class NotificationManager {
    public static Class<?> Class = RefClass.load(NotificationManager.class, "android.app.NotificationManager");
    public static RefStaticMethod<IInterface> getService;
    public static RefStaticObject<IInterface> sService;
}
