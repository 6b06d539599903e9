/*
 * Turns a binder into an IGraphicsStats interface through Stub.asInterface and wraps it, with the
 * app context, in the GraphicsStatsProxy hook that ServiceHooks.hookService installs.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.android.view.IGraphicsStats;

final class GraphicsStatsFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = IGraphicsStats.Stub.asInterface.invoke(binder);
        return new GraphicsStatsProxy(appContext, content);
    }

}
