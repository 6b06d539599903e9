/*
 * Binds mBinder to JobSchedulerImpl's instance field, which is read or replaced on a scheduler
 * object passed to get or set.
 */
package com.melvabex.sandbox.r.android.app;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefObject;

public final class JobSchedulerImpl {
    public static Class<?> Class = RefClass.load(JobSchedulerImpl.class, "android.app.JobSchedulerImpl");
    public static RefObject<IInterface> mBinder;
}
