/*
 * Turns a binder into an IAppWidgetService interface through Stub.asInterface and wraps it, with
 * the app context, in the AppWidgetProxy hook that ServiceHooks.hookService installs.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.com.android.internal.appwidget.IAppWidgetService;

final class AppWidgetFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = IAppWidgetService.Stub.asInterface.invoke(binder);
        return new AppWidgetProxy(appContext, content);
    }

}
