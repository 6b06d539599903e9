package com.melvabex.sandbox.r;

import java.lang.reflect.Field;

/**
 * A static int field of a framework class.
 */
public final class RefStaticInt {
    private final Field field;

    public RefStaticInt(Class<?> type, String name) {
        field = RefClass.field(type, name);
    }

    public int get() {
        try {
            // An absent field and a stored 0 both answer 0; callers cannot tell them apart.
            return field.getInt(null);
        } catch (Exception absent) {
            return 0;
        }
    }
}
