/*
 * Hook over the "media" provider that overrides nothing and forwards each call unchanged.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the "media" provider.
 */
final class MediaProxy extends BinderHook {
    MediaProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
