/*
 * Each load starts its own thread and holds no cache, so the same URL is fetched again on every
 * call.
 */
package com.ixtatec.assistant;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads an image URL into an ImageView: fetched and decoded on a worker thread, set on the main
 * thread. A URL that fails leaves the view as it is.
 */
public class ImageLoader {

    public static void load(Context context, final String url, final ImageView view) {
        if (url == null || view == null) {
            return;
        }
        // Created with the main looper whatever the calling thread, because views may only be
        // changed on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    final Bitmap bitmap;
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        // The stream closes before disconnect, and both happen even when decoding
                        // throws.
                        connection.disconnect();
                    }
                    // decodeStream gives null for data it can't decode, in which case nothing is
                    // posted.
                    if (bitmap != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    // A bad URL or a network error is only printed; the caller is not told.
                    e.printStackTrace();
                }
            }
        }, "image-loader").start();
    }
}
