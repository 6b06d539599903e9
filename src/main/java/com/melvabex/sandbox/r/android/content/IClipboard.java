/*
 * Only resolves the IClipboard class; load finds no handle fields here.
 */
package com.melvabex.sandbox.r.android.content;

import com.melvabex.sandbox.r.RefClass;

public final class IClipboard {
    public static Class<?> Class = RefClass.load(IClipboard.class, "android.content.IClipboard");
}
