/*
 * Resolves just the IDisplayManager class, or null when this Android version lacks it.
 */
package com.melvabex.sandbox.r.android.hardware.display;

import com.melvabex.sandbox.r.RefClass;

public final class IDisplayManager {
    public static Class<?> Class = RefClass.load(IDisplayManager.class, "android.hardware.display.IDisplayManager");
}
