/*
 * Builds the same ISms interface and SmsProxy as SmsFactory; ServiceHooks uses it for the extra
 * numbered SIM slot services after the first.
 */
package com.melvabex.sandbox.hook;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.melvabex.sandbox.r.com.android.internal.telephony.ISms;

final class SmsSlotFactory
    implements ServiceHooks.BinderHookFactory {

    @Override
    public final BinderHook createHook(Context appContext, IBinder binder) {
        IInterface content = ISms.Stub.asInterface.invoke(binder);
        return new SmsProxy(appContext, content);
    }

}
