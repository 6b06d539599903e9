package com.ixtatec.assistant.sdk.sandprovider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtatec.assistant.pay.PayService;

/**
 * The pay screen: hands the plugin's order to the pay service and sends the result as the
 * broadcast PluginProvider waits for, with the order's extras.
 */
public class PluginPayActivity extends Activity {

    public static void startPay(Context context, Bundle extras) {
        Intent intent = new Intent(context, PluginPayActivity.class);
        intent.putExtras(extras);
        // NEW_TASK is needed when the context is not an Activity, e.g. the application or a
        // provider.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The payment runs in onCreate on the main thread, before any result is sent.
        boolean paid = PayService.pay(this, getIntent().getExtras());
        Intent result = new Intent(paid ? "action_yyhudong_iplayalipay_success" : "action_yyhudong_iplayalipay_fail");
        // The package restriction keeps the broadcast inside this app.
        result.setPackage(getPackageName());
        // Copies the launching intent's extras, so the receiver gets the order's fields along with
        // the result action.
        sendBroadcast(result.putExtras(getIntent()));
        // Finishes at once; the screen shows nothing of its own.
        finish();
    }
}
