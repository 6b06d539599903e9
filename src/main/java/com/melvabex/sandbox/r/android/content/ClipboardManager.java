/*
 * Binds the static getService method and the static sService field of ClipboardManager; both use a
 * null receiver, so neither needs an instance.
 */
package com.melvabex.sandbox.r.android.content;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;
import com.melvabex.sandbox.r.RefStaticObject;

public final class ClipboardManager {
    public static Class<?> Class = RefClass.load(ClipboardManager.class, "android.content.ClipboardManager");
    public static RefStaticMethod<IInterface> getService;
    public static RefStaticObject<IInterface> sService;
}
