/*
 * Reflective mirror of com.android.internal.policy.PhoneWindow and its nested WindowManagerHolder,
 * each loaded through RefClass.load by binary name; the holder declares a RefStaticObject handle
 * named sWindowManager, typed as IInterface.
 */
package com.melvabex.sandbox.r.com.android.internal.policy;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticObject;

public final class PhoneWindow {
    public static Class<?> Class = RefClass.load(PhoneWindow.class, "com.android.internal.policy.PhoneWindow");

    public static final class WindowManagerHolder {
        public static Class<?> Class = RefClass.load(WindowManagerHolder.class, "com.android.internal.policy.PhoneWindow$WindowManagerHolder");
        public static RefStaticObject<IInterface> sWindowManager;
    }
}
