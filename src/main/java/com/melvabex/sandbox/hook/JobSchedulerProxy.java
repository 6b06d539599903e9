/*
 * Job scheduler hook that keeps BinderHook's plain forwarding of every call to the original
 * scheduler.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the job scheduler.
 */
final class JobSchedulerProxy extends BinderHook {
    JobSchedulerProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
