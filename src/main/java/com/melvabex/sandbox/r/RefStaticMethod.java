package com.melvabex.sandbox.r;

import java.lang.reflect.Method;

/**
 * A static method of a framework class; answers null when it is absent or throws.
 */
public final class RefStaticMethod<T> {
    private final Method method;

    public RefStaticMethod(Class<?> type, String name) {
        method = RefClass.method(type, name);
    }

    @SuppressWarnings("unchecked")
    public T invoke(Object... args) {
        try {
            // Exceptions thrown by the target arrive wrapped and are swallowed too, so null also
            // means a failed call.
            return (T) method.invoke(null, args);
        } catch (Exception absent) {
            return null;
        }
    }
}
