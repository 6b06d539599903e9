/*
 * Binds the static field sService of AppWidgetManager; on versions without it the handle stays
 * empty and answers null.
 */
package com.melvabex.sandbox.r.android.appwidget;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticObject;

public final class AppWidgetManager {
    public static Class<?> Class = RefClass.load(AppWidgetManager.class, "android.appwidget.AppWidgetManager");
    public static RefStaticObject<IInterface> sService;
}
