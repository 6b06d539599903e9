/*
 * Binds sContentService, a static field of ContentResolver holding an interface, which is read and
 * set without an instance.
 */
package com.melvabex.sandbox.r.android.content;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticObject;

public final class ContentResolver {
    public static Class<?> Class = RefClass.load(ContentResolver.class, "android.content.ContentResolver");
    public static RefStaticObject<IInterface> sContentService;
}
