package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Invocation handler of a service interface proxy: every call goes on to the original service.
 */
public class BinderHook implements InvocationHandler {
    /**
     * Marks a binder that carries a hook, so it is not wrapped again.
     */
    public interface HookedBinderMarker {
    }

    /**
     * The real service. Every call on the proxy goes to it, asBinder included.
     */
    private final IInterface original;
    /**
     * Null until setProxy, and until then queryLocalInterface on the wrapped binder answers null.
     */
    private IInterface proxy;

    public BinderHook(Context appContext, IInterface original) {
        this.original = original;
    }

    public void setProxy(IInterface proxy) {
        this.proxy = proxy;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // The proxy argument is unused; the call runs on the original with the same arguments.
        return forward(original, method, args);
    }

    private static Object forward(Object target, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwrapping lets the caller see the service's own exception, e.g. RemoteException,
            // instead of InvocationTargetException.
            throw e.getCause();
        }
    }

    /**
     * A binder that answers queryLocalInterface with the proxy and hands every other call to the
     * original service's binder.
     */
    public IBinder asBinder() {
        // Each call builds a new binder proxy. HookedBinderMarker lets it be recognised as already
        // hooked.
        return (IBinder) Proxy.newProxyInstance(BinderHook.class.getClassLoader(),
                new Class[]{IBinder.class, HookedBinderMarker.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object binder, Method method, Object[] args) throws Throwable {
                        // Returns the proxy whatever descriptor is asked; transact, linkToDeath
                        // and every other call go to the original binder.
                        return method.getName().equals("queryLocalInterface") ? proxy
                                : forward(original.asBinder(), method, args);
                    }
                });
    }
}
