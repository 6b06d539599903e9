/*
 * Binds sWindowManagerService, a static field of WindowManagerGlobal; on versions lacking the
 * field, get answers null and set does nothing.
 */
package com.melvabex.sandbox.r.android.view;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticObject;

public final class WindowManagerGlobal {
    public static Class<?> Class = RefClass.load(WindowManagerGlobal.class, "android.view.WindowManagerGlobal");
    public static RefStaticObject<IInterface> sWindowManagerService;
}
