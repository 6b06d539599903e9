/*
 * Turns a binder into an ISessionManager interface through Stub.asInterface and wraps it, with the
 * app context, in the SessionProxy hook that ServiceHooks.hookService installs.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.android.media.session.ISessionManager;

final class SessionFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = ISessionManager.Stub.asInterface.invoke(binder);
        return new SessionProxy(appContext, content);
    }

}
