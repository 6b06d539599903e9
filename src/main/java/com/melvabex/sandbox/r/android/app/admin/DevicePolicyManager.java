/*
 * Binds mService to DevicePolicyManager's instance field; get and set need a DevicePolicyManager
 * object as receiver.
 */
package com.melvabex.sandbox.r.android.app.admin;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefObject;

public final class DevicePolicyManager {
    public static Class<?> Class = RefClass.load(DevicePolicyManager.class, "android.app.admin.DevicePolicyManager");
    public static RefObject<IInterface> mService;
}
