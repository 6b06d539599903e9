package com.ixtatec.assistant;

import com.google.gson.Gson;

/**
 * Turns JSON text (single quotes allowed) into an object of the given class.
 */
public class DownloadInfoConverter {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        // Malformed JSON throws Gson's JsonSyntaxException, which is unchecked.
        return gson.fromJson(json, type);
    }
}
