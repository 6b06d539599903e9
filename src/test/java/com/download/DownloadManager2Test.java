/*
 * Robolectric tests that drive DownloadManager2 against an in-process HTTP server serving a fixed
 * 300 KiB payload. The server records each request's Range header in ranges and stalls any request
 * without Range after HALF bytes, so a test can catch a task mid-download, pause it, and resume
 * it. The first test covers progress in DownloadManagerItemView, pause, resume from the database
 * via a Range request, listener events, the finished file and cancel; the second covers a 404
 * failure and pausing and resuming on connectivity broadcasts. The await helper idles the main
 * looper so posted UI updates run while worker threads download.
 */
package com.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.download.task.DownloadTaskInfo;
import com.download.task.TaskListener;
import com.ixtatec.assistant.DownloadDatabase;
import com.ixtatec.assistant.NetworkUtils;
import com.ixtatec.assistant.sdk.R;
import com.ixtatec.assistant.widgets.DownloadManagerItemView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {

  /**
   * HALF is a third of DATA (102400 of 307200 bytes), which is why the view shows progress 33
   * while the first response is stalled.
   */
  private static final byte[] DATA = new byte[300 * 1024];
  private static final int HALF = 100 * 1024;

  static {
    // A fixed seed keeps the payload the same on every run, so the downloaded file can be compared
    // byte for byte.
    new Random(1).nextBytes(DATA);
  }

  private final Application app = RuntimeEnvironment.getApplication();
  private final DownloadManager2 manager = DownloadManager2.getInstance();
  /**
   * Server handler threads append here while the test thread reads, hence a copy-on-write list.
   */
  private final List<String> ranges = new CopyOnWriteArrayList<>();
  /** A request without Range gets the first HALF bytes, the rest once this opens. */
  private final CountDownLatch gate = new CountDownLatch(1);
  private HttpServer server;
  private String url;

  @Before
  public void serve() throws Exception {
    // Port 0 lets the system pick a free port on loopback; url is built from the port actually
    // bound.
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", ex -> {
      String range = ex.getRequestHeaders().getFirst("Range");
      // String.valueOf turns a missing header into "null", which is what the first entry of ranges
      // is asserted to be.
      ranges.add(String.valueOf(range));
      // Any path not ending in .bin gets a 404 with no body (length -1); the failure test relies
      // on this with "/b".
      if (!ex.getRequestURI().getPath().endsWith(".bin")) {
        ex.sendResponseHeaders(404, -1);
        ex.close();
        return;
      }
      // Strips every non-digit, so "bytes=102400-" becomes offset 102400; no header means offset
      // 0.
      int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
      // Content-Length is the bytes left from the offset: 307200 for a fresh request with status
      // 200, 204800 for the resume with 206.
      ex.sendResponseHeaders(range == null ? 200 : 206, DATA.length - from);
      try (OutputStream os = ex.getResponseBody()) {
        // A fresh request sends HALF, flushes so the client really receives it, then parks on the
        // gate for up to 10 s before sending the rest from HALF on.
        if (range == null) {
          os.write(DATA, 0, HALF);
          os.flush();
          gate.await(10, TimeUnit.SECONDS);
          from = HALF;
        }
        os.write(DATA, from, DATA.length - from);
      } catch (Exception e) {
        // the client left
      }
    });
    // A pooled executor lets the resume request be served while the first handler is still parked
    // on the gate.
    server.setExecutor(Executors.newCachedThreadPool());
    server.start();
    url = "http://127.0.0.1:" + server.getAddress().getPort();
  }

  @After
  public void stop() {
    // Opens the gate first so a handler still parked on it ends before the server stops.
    gate.countDown();
    server.stop(0);
  }

  @Test
  public void downloadsPausesAndResumesFromDatabase() throws Exception {
    // Each listener call is stored as its method name plus its second and third arguments, or null
    // where absent.
    List<Object[]> events = new ArrayList<>();
    // A dynamic proxy stands in for TaskListener: equals is answered by identity and every other
    // call is recorded and returns null.
    manager.addListenerForTask("t1", (TaskListener) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {TaskListener.class}, (p, m, a) -> {
          if (m.getName().equals("equals")) {
            return p == a[0];
          }
          events.add(new Object[] {m.getName(), a.length > 1 ? a[1] : null, a.length > 2 ? a[2] : null});
          return null;
        }));
    // The first add returns 0; adding the same id again through addTask returns 1.
    assertEquals(0, manager.createAndAddTask("t1", 0, "a.bin", url + "/a.bin", null));
    DownloadTaskInfo info = NetworkUtils.buildTaskInfo("t1", 0, "a.bin", url + "/a.bin", null, null);
    assertEquals(1, manager.addTask(info));
    DownloadManagerItemView view = new DownloadManagerItemView(app);
    view.setDownloadInfo(info);
    // The task just added is taken as the last one in activeTasks.
    DownloadTask task = manager.activeTasks.get(manager.activeTasks.size() - 1);
    // Waits until the stalled first response has delivered exactly HALF bytes.
    await(() -> task.downloadedBytes == HALF);
    assertEquals("a.bin", text(view, R.id.download_title));
    assertEquals(33, ((ProgressBar) view.findViewById(R.id.download_progress)).getProgress());
    assertEquals(app.getString(R.string.downloading), text(view, R.id.download_desc));

    // Clicking the action button while downloading sets status 4 and switches the view to the
    // pause text and the resume label once the main looper runs.
    view.findViewById(R.id.download_action).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(4, task.status);
    assertEquals(app.getString(R.string.download_status_pause), text(view, R.id.download_desc));
    assertEquals(app.getString(R.string.download_resume), text(view, R.id.download_action));

    // As after a restart: only the database knows the task.
    manager.activeTasks.remove(task);
    // With the task gone from activeTasks, this click must rebuild it from the database and ask
    // the server for the rest with a Range request.
    view.findViewById(R.id.download_action).performClick();
    await(() -> text(view, R.id.download_desc).equals(app.getString(R.string.download_status_complete)));
    // Exactly two requests reach the server: the first without Range, the second resuming at byte
    // 102400.
    assertEquals(Arrays.asList("null", "bytes=" + HALF + "-"), ranges);
    // The finished file is expected under filesDir/download with the task's file name.
    String path = app.getFilesDir() + "/download/a.bin";
    assertTrue(Arrays.equals(DATA, Files.readAllBytes(new File(path).toPath())));
    assertTrue(events.stream().anyMatch(e -> e[0].equals("onStart")));
    // Every update must report the total DATA.length and a downloaded count that never decreases,
    // ending at DATA.length.
    long last = 0;
    for (Object[] e : events) {
      if (e[0].equals("update")) {
        assertEquals((long) DATA.length, e[1]);
        assertTrue((long) e[2] >= last);
        last = (long) e[2];
      }
    }
    assertEquals(DATA.length, last);
    // onComplete must be the last event, carrying the file path as its second argument.
    Object[] end = events.get(events.size() - 1);
    assertEquals("onComplete", end[0]);
    assertEquals(path, end[1]);

    // Cancel succeeds once and then reports false; it also drops the database row and deletes the
    // file.
    assertTrue(manager.cancelTask("t1"));
    assertFalse(manager.cancelTask("t1"));
    assertNull(DownloadDatabase.getTask(app, "t1"));
    assertFalse(new File(path).exists());
  }

  @Test
  public void failsAndFollowsConnectivity() throws Exception {
    // "/b" lacks the .bin suffix, so the server answers 404 and the task fails.
    DownloadTaskInfo missing = NetworkUtils.buildTaskInfo("t404", 0, "b.bin", url + "/b", null, null);
    DownloadManagerItemView view = new DownloadManagerItemView(app);
    assertEquals(0, manager.addTask(missing));
    view.setDownloadInfo(missing);
    await(() -> text(view, R.id.download_desc).equals(app.getString(R.string.download_status_fail)));
    assertEquals(app.getString(R.string.download_retry), text(view, R.id.download_action));

    // Starts a second download, t3, which stalls at HALF like the first test's task.
    assertEquals(0, manager.createAndAddTask("t3", 0, "c.bin", url + "/c.bin", null));
    DownloadTask task = manager.activeTasks.get(manager.activeTasks.size() - 1);
    await(() -> task.downloadedBytes == HALF);
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // With no active network, a new task is refused with -2.
    shadowOf(cm).setActiveNetworkInfo(null);
    assertEquals(-2, manager.createAndAddTask("t2", 0, "d.bin", url + "/d.bin", null));
    // The connectivity broadcast with no network sets t3 to status 4 and takes it out of
    // activeTasks.
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    ShadowLooper.idleMainLooper();
    assertEquals(4, task.status);
    assertFalse(manager.activeTasks.contains(task));

    // Reporting a connected Wi-Fi network and broadcasting again puts t3 back into activeTasks,
    // and it then reaches status 5.
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    ShadowLooper.idleMainLooper();
    assertTrue(manager.activeTasks.contains(task));
    await(() -> task.status == 5);
  }

  private static String text(android.view.View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  /**
   * Polls the condition for up to 10 s, idling the main looper each round so posted callbacks run;
   * fails with "timed out". The last idle applies UI updates queued by the change that met the
   * condition.
   */
  private static void await(BooleanSupplier done) throws InterruptedException {
    long deadline = System.currentTimeMillis() + 10000;
    while (!done.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < deadline);
      ShadowLooper.idleMainLooper();
      Thread.sleep(5);
    }
    ShadowLooper.idleMainLooper();
  }
}
