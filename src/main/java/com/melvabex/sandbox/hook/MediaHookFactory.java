/*
 * Builds the cached provider proxy for the authority this factory is registered under, with a
 * MediaProxy handler around the given provider interface.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

import com.melvabex.sandbox.r.android.content.IContentProvider;

import java.lang.reflect.Proxy;

final class MediaHookFactory
    extends ServiceHooks.ProxyFactory {

    @Override
    public final IInterface createProxy(Context appContext, IInterface content) {
        MediaProxy hook = new MediaProxy(appContext, content);
        IInterface proxy = (IInterface)
            Proxy.newProxyInstance(content.getClass().getClassLoader(),
            new Class[]{IContentProvider.Class}, hook);
        // Creation comes first and setProxy second, because the handler needs the finished proxy
        // object.
        hook.setProxy(proxy);
        return proxy;
    }

}
