/*
 * Tests UrlLoader against an in-process HTTP server that records each request as path, Cookie
 * header and body in seen. Every response sets cookie s=1 and returns "a\r\nb", and a request for
 * /slow blocks until release opens. Listener events go to the events queue, so tests check
 * completion text, cookie handling across loaders, POST bodies, and the error event for a dead
 * port or a closed load.
 */
package com.ixtatec.assistant;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

@RunWith(RobolectricTestRunner.class)
public class UrlLoaderTest {

    private final BlockingQueue<String> seen = new LinkedBlockingQueue<>();
    private final BlockingQueue<Event> events = new LinkedBlockingQueue<>();
    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // A record reads "path cookie body", with null where a header or body is absent, as
            // the assertions below expect.
            seen.add(ex.getRequestURI().getPath() + " " + ex.getRequestHeaders().getFirst("Cookie") + " "
                    + new Scanner(ex.getRequestBody()).useDelimiter("\\A").findInLine(".*"));
            // /slow holds the response until release opens, so a load can be closed while it is in
            // flight.
            if (ex.getRequestURI().getPath().equals("/slow")) {
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
            }
            ex.getResponseHeaders().add("Set-Cookie", "s=1");
            // The loader is expected to turn this CRLF body into "a\nb\n", each line ending in \n.
            byte[] body = "a\r\nb".getBytes();
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // Lets a handler blocked on /slow finish before the server stops.
        release.countDown();
        server.stop(0);
    }

    private UrlLoader loader(String cookies) {
        UrlLoader loader = new UrlLoader(cookies);
        // Each event the loader dispatches is queued for the test to poll.
        loader.addEventListener(events::add);
        return loader;
    }

    @Test
    public void getDispatchesBodyAndSendsCookiesBack() throws Exception {
        UrlLoader loader = loader("i=1");
        // The trailing space in the URL is expected to be trimmed, both in the request path and in
        // the url param of the event.
        loader.load(new LoadRequest(base + "/g ", null));
        // The first request carries only the cookies the loader was given.
        assertEquals("/g i=1 null", seen.poll(5, SECONDS));
        ResponseEvent e = (ResponseEvent) events.poll(5, SECONDS);
        assertEquals("URLLoader.Load.Complete", e.getType());
        assertEquals("a\nb\n", e.getData());
        assertEquals(base + "/g", e.getParams().get("url"));

        // The same loader now adds the s=1 cookie the server set, joined with "; ".
        loader.load(new LoadRequest(base + "/g", null));
        assertEquals("/g i=1; s=1 null", seen.poll(5, SECONDS));
        // A fresh loader with no cookies of its own still sends s=1, so the received cookie is
        // kept beyond one loader.
        loader("").load(new LoadRequest(base + "/g", null));
        assertEquals("/g s=1 null", seen.poll(5, SECONDS));
    }

    @Test
    public void postSendsQueryAndDeadPortGivesError() throws Exception {
        LoadRequest post = new LoadRequest(base + "/p", null);
        // Method 0 sends the query builder's parameters as the body "a=1&b=2".
        post.setMethod(0);
        post.setQueryBuilder(new Uri.Builder().appendQueryParameter("a", "1").appendQueryParameter("b", "2"));
        loader(null).load(post);
        assertEquals("/p null a=1&b=2", seen.poll(5, SECONDS));
        // The POST is expected to dispatch no event within 300 ms.
        assertNull(events.poll(300, MILLISECONDS));

        // With the server stopped, the next load must end in an error event.
        server.stop(0);
        loader(null).load(new LoadRequest(base + "/e", null));
        assertEquals("URLLoader.Load.Error", events.poll(5, SECONDS).getType());
    }

    @Test
    public void closeDisconnectsOngoingLoad() throws Exception {
        UrlLoader loader = loader(null);
        loader.load(new LoadRequest(base + "/slow", null));
        // Waits until the server has received /slow, so close hits a load in progress.
        seen.poll(5, SECONDS);
        loader.close();
        assertEquals("URLLoader.Load.Error", events.poll(5, SECONDS).getType());
    }
}
