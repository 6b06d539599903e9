package com.melvabex.sandbox.r;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Fills a mirror class from the framework class it names: each handle field of the mirror (a
 * static field whose type is in this package) is bound to the framework member of the same name.
 * A class or member this Android version lacks leaves the handle empty: it answers null (0) and
 * ignores set.
 */
public final class RefClass {
    private RefClass() {
    }

    /**
     * Binds mirror's handles to the first of names that exists and returns that class, or null
     * when none exists.
     */
    public static Class<?> load(Class<?> mirror, String... names) {
        Class<?> type = null;
        // Tries names in order and stops at the first that loads, so list the preferred name
        // first. Any Throwable, linkage errors included, counts as absent.
        for (int i = 0; i < names.length && type == null; i++) {
            try {
                type = Class.forName(names[i]);
            } catch (Throwable absent) {
            }
        }
        // Handles are built even when type is null; field and method then return null, so every
        // handle is empty rather than null. Only fields declared on mirror itself are seen, so
        // nested mirrors must call load themselves.
        for (Field f : mirror.getDeclaredFields()) {
            if (f.getType().getPackage() == RefClass.class.getPackage()) {
                try {
                    // Each handle type needs a public (Class, String) constructor, and handle
                    // fields must be public, static and non-final, or the mirror's class init
                    // fails with IllegalStateException.
                    f.set(null, f.getType().getConstructor(Class.class, String.class).newInstance(type, f.getName()));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return type;
    }

    /**
     * Sees only fields declared on type itself, not inherited ones. A null type or a missing name
     * yields null.
     */
    static Field field(Class<?> type, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (Throwable absent) {
            return null;
        }
    }

    /**
     * Matches by name alone. For overloaded names the method picked follows getDeclaredMethods
     * order, which is unspecified.
     */
    static Method method(Class<?> type, String name) {
        try {
            for (Method m : type.getDeclaredMethods()) {
                if (m.getName().equals(name)) {
                    m.setAccessible(true);
                    return m;
                }
            }
        } catch (Throwable absent) {
        }
        return null;
    }
}
