/*
 * Turns a binder into an IAlarmManager interface through Stub.asInterface and wraps it, with the
 * app context, in the AlarmProxy hook that ServiceHooks.hookService installs.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.android.app.IAlarmManager;

final class AlarmFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = IAlarmManager.Stub.asInterface.invoke(binder);
        return new AlarmProxy(appContext, content);
    }

}
