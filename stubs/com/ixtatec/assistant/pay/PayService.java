package com.ixtatec.assistant.pay;

import android.content.Context;
import android.os.Bundle;

/**
 * A stand-in for the billing service: answers every order unpaid, unless a test set it to paid.
 */
public class PayService {
    private static boolean paid;

    public static boolean pay(Context context, Bundle order) {
        return paid;
    }

    /** For tests only. */
    public static void setPaid(boolean value) {
        paid = value;
    }
}
