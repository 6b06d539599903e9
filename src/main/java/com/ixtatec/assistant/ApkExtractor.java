package com.ixtatec.assistant;

import java.io.File;

public class ApkExtractor {

    /**
     * Deletes a file, or a folder with all its contents.
     */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        //noinspection ResultOfMethodCallIgnored
        file.delete();
    }
}
