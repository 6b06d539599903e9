/*
 * Turns a binder into an IContentService interface through Stub.asInterface and wraps it, with the
 * app context, in the ContentServiceProxy hook that ServiceHooks.hookService installs.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.android.content.IContentService;

final class ContentServiceFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = IContentService.Stub.asInterface.invoke(binder);
        return new ContentServiceProxy(appContext, content);
    }

}
