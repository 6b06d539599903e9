/*
 * Reads the CHANNEL meta-data string from the app's manifest, giving null when the package lookup
 * fails, the app has no meta-data, the key is absent or the value is not stored as a string.
 */
package com.ixtatec.assistant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelUtils {

    /**
     * The channel named in the manifest's meta-data "CHANNEL".
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
