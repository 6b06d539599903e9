/*
 * Binds sWindowManager, a static field of Display, which get reads and set replaces without an
 * instance.
 */
package com.melvabex.sandbox.r.android.view;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticObject;

public final class Display {
    public static Class<?> Class = RefClass.load(Display.class, "android.view.Display");
    public static RefStaticObject<IInterface> sWindowManager;
}
