/*
 * Binds mService to LocationManager's instance field; get and set require a LocationManager object
 * as receiver.
 */
package com.melvabex.sandbox.r.android.location;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefObject;

public final class LocationManager {
    public static Class<?> Class = RefClass.load(LocationManager.class, "android.location.LocationManager");
    public static RefObject<IInterface> mService;
}
