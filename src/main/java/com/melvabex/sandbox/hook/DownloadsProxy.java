/*
 * Hook over the "downloads" provider that adds nothing, so every call is forwarded as made.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the "downloads" provider.
 */
final class DownloadsProxy extends BinderHook {
    DownloadsProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
