/*
 * Resolves just the interface class, or null where this version lacks it.
 */
package com.melvabex.sandbox.r.android.app;

import com.melvabex.sandbox.r.RefClass;

public final class INotificationManager {
    public static Class<?> Class = RefClass.load(INotificationManager.class, "android.app.INotificationManager");
}
