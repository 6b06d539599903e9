/*
 * Resolves the IMediaRouterService class alone; no handle fields are declared here.
 */
package com.melvabex.sandbox.r.android.media;

import com.melvabex.sandbox.r.RefClass;

public final class IMediaRouterService {
    public static Class<?> Class = RefClass.load(IMediaRouterService.class, "android.media.IMediaRouterService");
}
