/*
 * Binds mService to RestrictionsManager's instance field, so get and set take a
 * RestrictionsManager object as receiver.
 */
package com.melvabex.sandbox.r.android.content;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefObject;

public final class RestrictionsManager {
    public static Class<?> Class = RefClass.load(RestrictionsManager.class, "android.content.RestrictionsManager");
    public static RefObject<IInterface> mService;
}
