/*
 * Turns a binder into an IJobScheduler interface through Stub.asInterface and wraps it, with the
 * app context, in the JobSchedulerProxy hook that ServiceHooks.hookService installs.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.android.app.job.IJobScheduler;

final class JobSchedulerFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = IJobScheduler.Stub.asInterface.invoke(binder);
        return new JobSchedulerProxy(appContext, content);
    }

}
