/*
 * Mirrors android.accounts.AccountManager; loading this class binds mService to that class's
 * instance field mService, or leaves an empty handle.
 */
package com.melvabex.sandbox.r.android.accounts;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefObject;

public final class AccountManager {
    public static Class<?> Class = RefClass.load(AccountManager.class, "android.accounts.AccountManager");
    public static RefObject<IInterface> mService;
}
