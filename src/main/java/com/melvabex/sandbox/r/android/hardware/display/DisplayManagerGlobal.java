/*
 * getInstance invokes the static method of that name; its result can be passed as the receiver to
 * mDm, an instance field handle.
 */
package com.melvabex.sandbox.r.android.hardware.display;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefObject;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class DisplayManagerGlobal {
    public static Class<?> Class = RefClass.load(DisplayManagerGlobal.class, "android.hardware.display.DisplayManagerGlobal");
    public static RefStaticMethod<Object> getInstance;
    public static RefObject<IInterface> mDm;
}
