package com.ixtatec.assistant;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.download.task.DownloadTaskInfo;

public class NetworkUtils {

    /**
     * False when there is no connectivity service or no active network; a network that is still
     * connecting counts as not connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A task record; the file name goes into saveDir, which the item view shows as the title. */
    public static DownloadTaskInfo buildTaskInfo(String taskId, int priority, String filename, String url,
            String filePath, String checksum) {
        DownloadTaskInfo info = new DownloadTaskInfo();
        info.setTaskId(taskId);
        info.setPriority(priority);
        info.setSaveDir(filename);
        info.setUrl(url);
        info.setFilePath(filePath);
        info.setChecksum(checksum);
        return info;
    }

    /**
     * The mobile network code: the network operator (MCC+MNC) the phone is on, empty when none.
     */
    public static String getNetworkCode(Context context) {
        // Null when the context gives no telephony service.
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? null : manager.getNetworkOperator();
    }
}
