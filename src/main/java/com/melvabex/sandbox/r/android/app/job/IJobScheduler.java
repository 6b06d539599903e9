/*
 * Resolves IJobScheduler and its Stub; asInterface answers null when the Stub class or method is
 * missing or the call throws.
 */
package com.melvabex.sandbox.r.android.app.job;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class IJobScheduler {
    public static Class<?> Class = RefClass.load(IJobScheduler.class, "android.app.job.IJobScheduler");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "android.app.job.IJobScheduler$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
