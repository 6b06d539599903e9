/*
 * Builds the cached provider proxy for the authority this factory is registered under: a
 * DownloadsProxy handler around the given provider, exposed as both IContentProvider and
 * IInterface.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

import com.melvabex.sandbox.r.android.content.IContentProvider;

import java.lang.reflect.Proxy;

final class DownloadsHookFactory
    extends ServiceHooks.ProxyFactory {

    @Override
    public final IInterface createProxy(Context appContext, IInterface content) {
        DownloadsProxy hook = new DownloadsProxy(appContext, content);
        IInterface proxy = (IInterface)
            Proxy.newProxyInstance(content.getClass().getClassLoader(),
            new Class[]{IContentProvider.Class, IInterface.class}, hook);
        // The handler can only learn its proxy once the proxy exists, so setProxy must follow
        // creation.
        hook.setProxy(proxy);
        return proxy;
    }

}
