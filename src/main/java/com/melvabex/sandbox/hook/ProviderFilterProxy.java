package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

import com.ixtatec.assistant.ProviderFilters;

import java.lang.reflect.Method;

/**
 * Hook over a content provider: the calls the filter blocks are answered here with a neutral
 * result (0 or null) and do not reach the provider; the others go on to it.
 */
final class ProviderFilterProxy extends BinderHook {
    private final ProviderFilters filter;

    ProviderFilterProxy(Context appContext, IInterface original, ProviderFilters filter) {
        super(appContext, original);
        this.filter = filter;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (filter.blocks(method.getName())) {
            // Int results become 0, so update, delete and bulkInsert report no rows changed.
            // Insert, call and applyBatch get null.
            return method.getReturnType() == int.class ? 0 : null;
        }
        // Calls that are not blocked go through BinderHook to the original provider.
        return super.invoke(proxy, method, args);
    }
}
