/*
 * Opens a finished download in a viewer activity through a content URI from FileProvider.
 */
package com.ixtatec.assistant;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.download.task.DownloadTaskInfo;

import java.io.File;

public class DownloadInfoFactory {

    /** Opens a downloaded file with the app for its type; an APK goes to the package installer. */
    public static void handleComplete(Context context, DownloadTaskInfo info) {
        File file = new File(info.getFilePath());
        if (!file.exists()) {
            return;
        }
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        // APKs get the installer's MIME type; other files are looked up by extension, which gives
        // null for an unknown one.
        String type = "apk".equalsIgnoreCase(ext) ? "application/vnd.android.package-archive"
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus .download, which must match a declared
        // FileProvider, and the file must lie in its configured paths or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".download", file), type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
