package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the graphics stats service.
 */
final class GraphicsStatsProxy extends BinderHook {
    GraphicsStatsProxy(Context appContext, IInterface original) {
        // No handling is added here; every call goes on to the original service.
        super(appContext, original);
    }
}
