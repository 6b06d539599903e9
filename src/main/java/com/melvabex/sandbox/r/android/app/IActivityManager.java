/*
 * Only resolves the class; with no handle fields, load binds nothing.
 */
package com.melvabex.sandbox.r.android.app;

import com.melvabex.sandbox.r.RefClass;

public final class IActivityManager {
    public static Class<?> Class = RefClass.load(IActivityManager.class, "android.app.IActivityManager");
}
