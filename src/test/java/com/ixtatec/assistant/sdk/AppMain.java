package com.ixtatec.assistant.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start in its host, Robolectric (see README): creates the application from the
 * manifest, opens the launcher activity and prints what its screen shows. Left out of the test
 * run; run with -Dtest=AppMain.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMain {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("started " + app.getClass().getName() + " (" + app.getPackageName() + ")");
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        System.out.println("window of " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The launcher may show a dialog on start; its window is a separate tree from the
        // activity's.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView());
        }
    }

    /** Prints the text (or else the hint) of each TextView and EditText in the tree. */
    private static void print(View view) {
        // isShown skips hidden views and those under hidden parents.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println("  [" + text.getClass().getSimpleName() + "] "
                    + (text.length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
