/*
 * checkService invokes ServiceManager's static method of that name for an IBinder, and sCache
 * reads or replaces its static map from name to IBinder.
 */
package com.melvabex.sandbox.r.android.os;

import android.os.IBinder;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;
import com.melvabex.sandbox.r.RefStaticObject;

import java.util.Map;

public final class ServiceManager {
    public static Class<?> Class = RefClass.load(ServiceManager.class, "android.os.ServiceManager");
    public static RefStaticMethod<IBinder> checkService;
    public static RefStaticObject<Map<String, IBinder>> sCache;
}
