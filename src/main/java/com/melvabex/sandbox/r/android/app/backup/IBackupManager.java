/*
 * Stub is a separate mirror, so its handles are bound when Stub is first initialized, not when the
 * outer class loads.
 */
package com.melvabex.sandbox.r.android.app.backup;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class IBackupManager {
    public static Class<?> Class = RefClass.load(IBackupManager.class, "android.app.backup.IBackupManager");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "android.app.backup.IBackupManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
