/*
 * Binds sService, a static field of AppWidgetHost, which RefStaticObject reads and replaces
 * without an instance.
 */
package com.melvabex.sandbox.r.android.appwidget;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticObject;

public final class AppWidgetHost {
    public static Class<?> Class = RefClass.load(AppWidgetHost.class, "android.appwidget.AppWidgetHost");
    public static RefStaticObject<IInterface> sService;
}
