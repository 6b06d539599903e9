/*
 * Only a constructor, which gives BinderHook the app context and the original interface it wraps.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the user manager.
 */
final class UserProxy extends BinderHook {
    UserProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
