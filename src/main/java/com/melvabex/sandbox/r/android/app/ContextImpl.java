/*
 * Binds getImpl, invoked with a null receiver, to the first declared ContextImpl method of that
 * name.
 */
package com.melvabex.sandbox.r.android.app;

import android.content.Context;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class ContextImpl {
    public static Class<?> Class = RefClass.load(ContextImpl.class, "android.app.ContextImpl");
    public static RefStaticMethod<Context> getImpl;
}
