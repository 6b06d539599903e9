/*
 * Reads and writes one instance field that RefClass.field resolves once, in the constructor. If
 * that field is absent, the stored Field is null, so get answers null and set does nothing.
 */
package com.melvabex.sandbox.r;

import java.lang.reflect.Field;

/**
 * An instance field of a framework class.
 */
public final class RefObject<T> {
    private final Field field;

    public RefObject(Class<?> type, String name) {
        field = RefClass.field(type, name);
    }

    @SuppressWarnings("unchecked")
    public T get(Object obj) {
        try {
            return (T) field.get(obj);
        } catch (Exception absent) {
            return null;
        }
    }

    public void set(Object obj, T value) {
        try {
            field.set(obj, value);
        } catch (Exception absent) {
        }
    }
}
