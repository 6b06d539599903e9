/*
 * Clipboard hook that overrides nothing, so each call goes on to the original clipboard.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the clipboard.
 */
final class ClipboardProxy extends BinderHook {
    ClipboardProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
