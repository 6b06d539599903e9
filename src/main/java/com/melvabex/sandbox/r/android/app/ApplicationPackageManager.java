/*
 * Binds mPM to the instance field of ApplicationPackageManager, so get and set need a package
 * manager object as receiver.
 */
package com.melvabex.sandbox.r.android.app;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefObject;

public final class ApplicationPackageManager {
    public static Class<?> Class = RefClass.load(ApplicationPackageManager.class, "android.app.ApplicationPackageManager");
    public static RefObject<IInterface> mPM;
}
