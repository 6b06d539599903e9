/*
 * Backup manager hook that keeps BinderHook's behaviour, sending every call to the real service.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the backup manager.
 */
final class BackupProxy extends BinderHook {
    BackupProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
