/*
 * Account manager hook with nothing beyond BinderHook, so every call reaches the original service.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the account manager.
 */
final class AccountProxy extends BinderHook {
    AccountProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
