package com.melvabex.sdk.business.downloader.domestic;

/**
 * The resource described by a download's JSON (kept in the task's checksum field).
 */
public class ResourceDownloadInfo {

    /**
     * This class has no setter; getResourceLogo returns null until something else fills the field.
     */
    private String resourceLogo;

    public String getResourceLogo() {
        return resourceLogo;
    }
}
