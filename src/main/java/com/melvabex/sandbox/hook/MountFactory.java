package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.android.os.storage.IMountService;

/**
 * Wraps the "mount" binder as IMountService (IStorageManager from API 26) in a plain BinderHook.
 */
final class MountFactory
    implements ServiceHooks.BinderHookFactory {
    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        // asInterface turns the raw binder into the typed service interface the proxy forwards to.
        IInterface content = IMountService.Stub.asInterface.invoke(binder);
        // A plain BinderHook, so each mount call reaches the service unchanged.
        return new BinderHook(appContext, content);
    }
}
