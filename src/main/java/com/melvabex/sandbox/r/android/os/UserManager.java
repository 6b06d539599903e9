/*
 * Binds mService to UserManager's instance field; set does nothing when the field is absent.
 */
package com.melvabex.sandbox.r.android.os;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefObject;

public final class UserManager {
    public static Class<?> Class = RefClass.load(UserManager.class, "android.os.UserManager");
    public static RefObject<IInterface> mService;
}
