/*
 * Finds the launcher activities of one package through the package manager.
 */
package com.ixtatec.assistant;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class PackageResolver {

    /**
     * The launcher activities of the package.
     */
    public static List<ResolveInfo> queryActivities(Context context, String packageName) {
        // Restricting the MAIN/LAUNCHER intent to the package matches only its launcher entries.
        // With flags 0 and no match, the result is an empty list.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }
}
