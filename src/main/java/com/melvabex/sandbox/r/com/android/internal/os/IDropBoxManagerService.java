/*
 * Reflective mirror holding only the loaded class for
 * com.android.internal.os.IDropBoxManagerService.
 */
package com.melvabex.sandbox.r.com.android.internal.os;

import com.melvabex.sandbox.r.RefClass;

public final class IDropBoxManagerService {
    public static Class<?> Class = RefClass.load(IDropBoxManagerService.class, "com.android.internal.os.IDropBoxManagerService");
}
