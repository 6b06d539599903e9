/*
 * Package manager hook that adds nothing to BinderHook, so each call reaches the original package
 * manager.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook over the package manager.
 */
final class PackageManagerProxy extends BinderHook {
    PackageManagerProxy(Context appContext, IInterface original) {
        super(appContext, original);
    }
}
