/*
 * Binds mService to PowerManager's instance field, accessed through a PowerManager object passed
 * as receiver.
 */
package com.melvabex.sandbox.r.android.os;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefObject;

public final class PowerManager {
    public static Class<?> Class = RefClass.load(PowerManager.class, "android.os.PowerManager");
    public static RefObject<IInterface> mService;
}
