/*
 * Reflective mirror of android.view.inputmethod.InputMethodManager: Class holds what RefClass.load
 * returns for that name, beside a RefObject handle named mService.
 */
package com.melvabex.sandbox.r.android.view.inputmethod;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefObject;

public final class InputMethodManager {
    public static Class<?> Class = RefClass.load(InputMethodManager.class, "android.view.inputmethod.InputMethodManager");
    public static RefObject<IInterface> mService;
}
