/*
 * Reflective mirror holding only the loaded class for
 * com.android.internal.view.IInputMethodManager.
 */
package com.melvabex.sandbox.r.com.android.internal.view;

import com.melvabex.sandbox.r.RefClass;

public final class IInputMethodManager {
    public static Class<?> Class = RefClass.load(IInputMethodManager.class, "com.android.internal.view.IInputMethodManager");
}
