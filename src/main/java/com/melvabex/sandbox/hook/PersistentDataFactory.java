/*
 * Turns a binder into an IPersistentDataBlockService interface through Stub.asInterface and wraps
 * it, with the app context, in the PersistentDataProxy hook; ServiceHooks applies it from LOLLIPOP
 * on.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.android.service.persistentdata.IPersistentDataBlockService;

final class PersistentDataFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = IPersistentDataBlockService.Stub.asInterface.invoke(binder);
        return new PersistentDataProxy(appContext, content);
    }

}
