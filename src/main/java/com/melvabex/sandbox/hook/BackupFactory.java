/*
 * Turns a binder into an IBackupManager interface through Stub.asInterface and wraps it, with the
 * app context, in the BackupProxy hook that ServiceHooks.hookService installs.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.android.app.backup.IBackupManager;

final class BackupFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = IBackupManager.Stub.asInterface.invoke(binder);
        return new BackupProxy(appContext, content);
    }

}
