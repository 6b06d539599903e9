/*
 * Resolves the IContentProvider class alone, returning null where it cannot be found.
 */
package com.melvabex.sandbox.r.android.content;

import com.melvabex.sandbox.r.RefClass;

public final class IContentProvider {
    public static Class<?> Class = RefClass.load(IContentProvider.class, "android.content.IContentProvider");
}
