/*
 * Turns a binder into an IPhoneSubInfo interface through Stub.asInterface and wraps it, with the
 * app context, in the PhoneSubInfoProxy hook that ServiceHooks.hookService installs.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.com.android.internal.telephony.IPhoneSubInfo;

final class PhoneSubInfoFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = IPhoneSubInfo.Stub.asInterface.invoke(binder);
        return new PhoneSubInfoProxy(appContext, content);
    }

}
