/*
 * Loads the same framework class as AppWidgetManager but binds mService, an instance field, rather
 * than the static sService.
 */
package com.melvabex.sandbox.r.android.appwidget;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefObject;

public final class AppWidgetManagerLollipop {
    public static Class<?> Class = RefClass.load(AppWidgetManagerLollipop.class, "android.appwidget.AppWidgetManager");
    public static RefObject<IInterface> mService;
}
