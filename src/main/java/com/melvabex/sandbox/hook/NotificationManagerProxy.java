/*
 * Notification manager hook with no overrides; BinderHook sends each call on to the original
 * service.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the notification manager.
 */
final class NotificationManagerProxy extends BinderHook {
    NotificationManagerProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
