package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the media router service.
 */
final class MediaRouterProxy extends BinderHook {
    MediaRouterProxy(Context appContext, IInterface original) {
        // Adds no handling of its own; every call reaches the original service.
        super(appContext, original);
    }
}
