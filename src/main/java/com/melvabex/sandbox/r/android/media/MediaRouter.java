/*
 * sStatic reads MediaRouter's static field; that object can serve as receiver for
 * StaticLollipop.mMediaRouterService, an instance field of the nested class MediaRouter$Static,
 * which StaticLollipop loads separately.
 */
package com.melvabex.sandbox.r.android.media;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefObject;
import com.melvabex.sandbox.r.RefStaticObject;

public final class MediaRouter {
    public static Class<?> Class = RefClass.load(MediaRouter.class, "android.media.MediaRouter");
    public static RefStaticObject<Object> sStatic;

    public static final class StaticLollipop {
        public static Class<?> Class = RefClass.load(StaticLollipop.class, "android.media.MediaRouter$Static");
        public static RefObject<IInterface> mMediaRouterService;
    }
}
