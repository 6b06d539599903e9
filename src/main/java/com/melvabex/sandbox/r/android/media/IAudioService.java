/*
 * Only resolves IAudioService; this mirror declares no handles to bind.
 */
package com.melvabex.sandbox.r.android.media;

import com.melvabex.sandbox.r.RefClass;

public final class IAudioService {
    public static Class<?> Class = RefClass.load(IAudioService.class, "android.media.IAudioService");
}
