/*
 * Audio service hook with no overrides, so BinderHook passes every call through to the original.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the audio service.
 */
final class AudioServiceProxy extends BinderHook {
    AudioServiceProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
