package com.ixtatec.assistant;

import java.io.File;

public class FileUtils {

    /** Nothing to prepare: a download makes its folder when it writes the file. */
    public static void init() {
    }

    /** The last path segment of a URL, without its query or fragment. */
    public static String fileName(String url) {
        String path = url.replaceFirst("[?#].*", "");
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /**
     * Deletes a file, or a folder with all its contents.
     */
    public static void deleteFile(File file) {
        // listFiles is null for a plain file or an unreadable folder, so then only the file itself
        // is deleted.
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
