/*
 * Reflective mirror of android.widget.Toast, pairing the loaded Class with a RefStaticObject
 * handle named sService.
 */
package com.melvabex.sandbox.r.android.widget;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticObject;

public final class Toast {
    public static Class<?> Class = RefClass.load(Toast.class, "android.widget.Toast");
    public static RefStaticObject<IInterface> sService;
}
