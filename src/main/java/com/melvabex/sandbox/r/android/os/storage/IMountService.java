/*
 * Each mirror passes two names and load keeps the first that resolves: where
 * android.os.storage.IMountService is absent but IStorageManager exists, both Class fields hold
 * the IStorageManager types instead.
 */
package com.melvabex.sandbox.r.android.os.storage;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class IMountService {
    public static Class<?> Class = RefClass.load(IMountService.class, "android.os.storage.IMountService", "android.os.storage.IStorageManager");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "android.os.storage.IMountService$Stub", "android.os.storage.IStorageManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
