/*
 * Checks that VMediaView shows an ad's poster for both SDK ad types. A local HTTP server serves a
 * generated 3×2 PNG at the URL both ads carry. The test waits until the image view receives a
 * drawable, then checks that its bitmap has the served dimensions.
 */
package com.melvabex.fusionads.formats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.baidu.mobad.feeds.NativeResponse;
import com.melvabex.fusionads.R;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class VMediaViewTest {

    @Test
    public void showsThePosterOfEitherNetwork() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The 3×2 size is the fingerprint checked at the end; a bitmap of these dimensions can
        // only come from this served image.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the system pick a free port on the loopback address, and the URL is built
        // from whatever port was bound.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/p.png", exchange -> {
            // The response length is declared up front as the PNG's byte count before the body is
            // written.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://" + server.getAddress().getAddress().getHostAddress() + ":"
                + server.getAddress().getPort() + "/p.png";
        try {
            for (Object ad : new Object[] {new NativeResponse("t", url, null, null), new NativeADDataRef("t", url)}) {
                VMediaView view = new VMediaView(RuntimeEnvironment.getApplication());
                view.setNativeAd(ad);
                ImageView poster = view.findViewById(R.id.videoPlayer);
                // Polls for up to 500 × 10 ms, about five seconds, idling the main looper on each
                // pass so results posted from the loading thread can set the drawable.
                for (int i = 0; i < 500 && poster.getDrawable() == null; i++) {
                    Thread.sleep(10);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                Bitmap bitmap = ((BitmapDrawable) poster.getDrawable()).getBitmap();
                assertEquals(3, bitmap.getWidth());
                assertEquals(2, bitmap.getHeight());
            }
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            server.stop(0);
        }
    }
}
