/*
 * Binds mService to DropBoxManager's instance field; get answers null when the field or the
 * receiver is unusable.
 */
package com.melvabex.sandbox.r.android.os;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefObject;

public final class DropBoxManager {
    public static Class<?> Class = RefClass.load(DropBoxManager.class, "android.os.DropBoxManager");
    public static RefObject<IInterface> mService;
}
