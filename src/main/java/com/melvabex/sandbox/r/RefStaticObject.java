/*
 * Reads and writes one static field that RefClass.field resolves once, passing null as the
 * receiver. An absent field or any reflection failure makes get answer null and set do nothing.
 */
package com.melvabex.sandbox.r;

import java.lang.reflect.Field;

/**
 * A static field of a framework class.
 */
public final class RefStaticObject<T> {
    private final Field field;

    public RefStaticObject(Class<?> type, String name) {
        field = RefClass.field(type, name);
    }

    @SuppressWarnings("unchecked")
    public T get() {
        try {
            return (T) field.get(null);
        } catch (Exception absent) {
            return null;
        }
    }

    public void set(T value) {
        try {
            field.set(null, value);
        } catch (Exception absent) {
        }
    }
}
