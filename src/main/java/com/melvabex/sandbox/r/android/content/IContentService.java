/*
 * The outer mirror resolves the interface; Stub binds asInterface by picking the first declared
 * method with that name, so parameter types are never checked.
 */
package com.melvabex.sandbox.r.android.content;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class IContentService {
    public static Class<?> Class = RefClass.load(IContentService.class, "android.content.IContentService");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "android.content.IContentService$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
