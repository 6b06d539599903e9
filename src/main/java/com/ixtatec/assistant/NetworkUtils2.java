package com.ixtatec.assistant;

import android.content.Context;
import android.telephony.TelephonyManager;

public class NetworkUtils2 {

    /**
     * The mobile network code: the network operator (MCC+MNC) the phone is on, empty when none.
     */
    public static String getNetworkCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? null : manager.getNetworkOperator();
    }
}
