/*
 * Sends a JSON body with a POST and reads the whole answer as UTF-8 text, on the calling thread.
 */
package com.ixtatec.assistant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP requests to the app's API.
 */
public class ApiClient {

    /**
     * Posts the JSON body to the url and returns the answer's body.
     */
    public static String request(String url, String jsonBody) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Enabling output makes HttpURLConnection send a POST.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(jsonBody.getBytes("UTF-8"));
            out.close();
            // For an error status such as 404 or 500 this throws an IOException, so callers see
            // failures only as exceptions.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            return answer.toString("UTF-8");
        } finally {
            // Runs on success and on exceptions, so the connection is released either way.
            conn.disconnect();
        }
    }
}
