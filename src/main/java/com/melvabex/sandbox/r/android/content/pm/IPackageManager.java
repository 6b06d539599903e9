/*
 * Resolves only the IPackageManager class; there are no handles to bind.
 */
package com.melvabex.sandbox.r.android.content.pm;

import com.melvabex.sandbox.r.RefClass;

public final class IPackageManager {
    public static Class<?> Class = RefClass.load(IPackageManager.class, "android.content.pm.IPackageManager");
}
