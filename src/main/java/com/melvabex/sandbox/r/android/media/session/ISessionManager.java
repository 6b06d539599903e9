/*
 * The outer mirror resolves ISessionManager; its Stub binds asInterface on first use of Stub,
 * leaving an empty handle if the Stub class is missing.
 */
package com.melvabex.sandbox.r.android.media.session;

import android.os.IInterface;

import com.melvabex.sandbox.r.RefClass;
import com.melvabex.sandbox.r.RefStaticMethod;

public final class ISessionManager {
    public static Class<?> Class = RefClass.load(ISessionManager.class, "android.media.session.ISessionManager");

    public static final class Stub {
        public static Class<?> Class = RefClass.load(Stub.class, "android.media.session.ISessionManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
