/*
 * Builds a provider proxy whose handler is a ProviderFilterProxy carrying the ProviderFilters
 * filter matching this factory; ServiceHooks caches the result in this factory's slot for its
 * registered authority.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

import com.ixtatec.assistant.ProviderFilters;
import com.melvabex.sandbox.r.android.content.IContentProvider;

import java.lang.reflect.Proxy;

final class TeslaNotifierHookFactory
    extends ServiceHooks.ProxyFactory {
    @Override
    public final IInterface createProxy(Context appContext, IInterface content) {
        ProviderFilterProxy hook = new ProviderFilterProxy(appContext, content, new ProviderFilters.TeslaNotifier());
        // The proxy implements only IContentProvider; setProxy follows creation so the handler can
        // refer back to its own proxy.
        IInterface proxy = (IInterface) Proxy.newProxyInstance(content.getClass().getClassLoader(),
                new Class[]{IContentProvider.Class}, hook);
        hook.setProxy(proxy);
        return proxy;
    }
}
