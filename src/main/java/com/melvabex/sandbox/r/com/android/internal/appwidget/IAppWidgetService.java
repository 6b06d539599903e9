/*
 * Reflective mirror of com.android.internal.appwidget.IAppWidgetService and its nested Stub, both
 * loaded by binary name through RefClass.load; only Stub declares a handle, the RefStaticMethod
 * asInterface typed to return IInterface.
 */
package com.melvabex.sandbox.r.com.android.internal.appwidget;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class IAppWidgetService {
    public static Class<?> Class = RefClass.load(IAppWidgetService.class, "com.android.internal.appwidget.IAppWidgetService");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "com.android.internal.appwidget.IAppWidgetService$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
