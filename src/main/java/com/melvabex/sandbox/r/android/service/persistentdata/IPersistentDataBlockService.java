/*
 * Resolves IPersistentDataBlockService and its Stub; Stub binds asInterface, and where the Stub
 * class is missing, RefClass.method gets a null type, so both binding and invoke yield null
 * without throwing.
 */
package com.melvabex.sandbox.r.android.service.persistentdata;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class IPersistentDataBlockService {
    public static Class<?> Class = RefClass.load(IPersistentDataBlockService.class, "android.service.persistentdata.IPersistentDataBlockService");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "android.service.persistentdata.IPersistentDataBlockService$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
