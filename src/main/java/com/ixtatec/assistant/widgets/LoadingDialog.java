/*
 * Shows a bare progress spinner in a dialog and hands it back, so the caller can close it with
 * dismiss when its work ends.
 */
package com.ixtatec.assistant.widgets;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A spinner that cannot be cancelled, shown while work runs.
 */
public class LoadingDialog {

    public static Dialog show(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // Back presses and outside touches don't close it, so dismiss is the only way out.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void dismiss(Dialog dialog) {
        dialog.dismiss();
    }
}
