/*
 * Turns a binder into an ISms interface through Stub.asInterface and wraps it, with the app
 * context, in the SmsProxy hook used for the first "isms" service.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.com.android.internal.telephony.ISms;

final class SmsFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = ISms.Stub.asInterface.invoke(binder);
        return new SmsProxy(appContext, content);
    }

}
