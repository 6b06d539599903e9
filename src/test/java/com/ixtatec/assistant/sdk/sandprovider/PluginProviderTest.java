/*
 * Robolectric tests of PluginProvider, each reaching it through ContentResolver.call with a method
 * name and a Bundle of extras. Results are checked against values placed in SharedPreferences,
 * Analytics lines captured by ShadowLog, bodies received by in-process HTTP servers, and
 * activities started from the application. The pay tests run the blocking ACTION_PAY call on a
 * worker while the test thread drives the main looper, starts PluginPayActivity, and collects
 * every started activity. PayService.setPaid switches between the unpaid and paid flows and is
 * reset after each test.
 */
package com.ixtatec.assistant.sdk.sandprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.ixtatec.assistant.AppPrefs;
import com.ixtatec.assistant.pay.PayService;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@RunWith(RobolectricTestRunner.class)
public class PluginProviderTest {
    private static final String GAME = "com.cmcm.arrowio";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The preferences file the provider reads its settings from, filled by the tests before each
     * call.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(AppPrefs.NAME, Context.MODE_PRIVATE);
    /**
     * Every activity started during pay(), so a test can check the last one launched.
     */
    private final List<Intent> started = new ArrayList<>();

    @After
    public void unpaid() {
        // Resets the flag set through the static PayService.setPaid so the next test starts
        // unpaid.
        PayService.setPaid(false);
    }

    private Bundle call(String method, Bundle extras) {
        // Every call targets PLUGIN_URI with the method name, a null arg and the given extras.
        return app.getContentResolver().call(PluginProvider.PLUGIN_URI, method, null, extras);
    }

    /**
     * Joins the message of each Analytics log line, one per line, for matching.
     */
    private String events() {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    @Test
    public void tracksEventsAndGivesConfigMessage() {
        Bundle extras = new Bundle();
        extras.putString("EVENT_ACTION", "x");
        HashMap<String, String> params = new HashMap<>();
        params.put("k", "v");
        extras.putSerializable("EVENT_HASHMAP_PARAMS", params);
        // A tracked action with a params map returns code 0 and logs exactly one line, "x
        // {…k=v…}", which also carries param_from_process=MOD.
        assertEquals(0, call("ACTION_TO_TRACKEREVENT", extras).getInt("RESULT_CODE"));
        assertTrue(events().matches("(?s)x \\{.*k=v.*\\}\n") && events().contains("param_from_process=MOD"));
        // An empty action is refused with an error message instead of a result code.
        extras.putString("EVENT_ACTION", "");
        assertNotNull(call("ACTION_TO_TRACKEREVENT", extras).getString("ERROR_MSG_KEY"));

        // A config message with freeAdGoods is returned as stored and logs no missing-goods event;
        // "{}" is also returned as stored but logs that event.
        prefs.edit().putString("config_message", "{\"freeAdGoods\":[1]}").commit();
        assertEquals("{\"freeAdGoods\":[1]}", call("ACTION_GET_CONFIG_MESSAGE", null).getString("CONFIG_MESSAGE"));
        assertFalse(events().contains("server_data_no_freeAdGoods_action"));
        prefs.edit().putString("config_message", "{}").commit();
        assertEquals("{}", call("ACTION_GET_CONFIG_MESSAGE", null).getString("CONFIG_MESSAGE"));
        assertTrue(events().contains("server_data_no_freeAdGoods_action"));

        // Any method called on the tracker authority adds exactly one Analytics line.
        int count = ShadowLog.getLogsForTag("Analytics").size();
        app.getContentResolver().call(Uri.parse("content://com.ixtatec.assistant.sdk.tracker"), "m", null, null);
        assertEquals(count + 1, ShadowLog.getLogsForTag("Analytics").size());
    }

    @Test
    public void givesStoredSettings() throws Exception {
        prefs.edit().putBoolean("show_qq_pay", true).putBoolean("show_wechat_pay", true)
                .putString("plugin_config", "cfg").putString("device_id", "dev1").commit();
        // QQ and WeChat are set in prefs, Alipay is not, so the flags read "true false true".
        JSONObject platforms = new JSONObject(call("ACTION_PAY_PLATFORM", null).getString("REQUEST_RESULT"));
        assertEquals("true false true", platforms.getBoolean("showQQPay") + " " + platforms.getBoolean("showAlipay") + " " + platforms.getBoolean("showWeChatPay"));
        // The protect time comes from key st in the "interval" prefs and is returned as the string
        // "123".
        app.getSharedPreferences("interval", 0).edit().putLong("st", 123L).commit();
        assertEquals("123", call("ACTION_PROTECT_TIME", null).getString("REQUEST_RESULT"));
        assertEquals("cfg", call("ACTION_CONFIG", null).getString("REQUEST_RESULT"));
        // Reward values come from the "incentive" prefs and are returned as separate ints.
        app.getSharedPreferences("incentive", 0).edit().putInt("cut_cool_down_time", 5).putInt("add_try_play_time", 7).commit();
        Bundle reward = call("ACTION_REWARD_METHOD", null);
        assertEquals("5 7", reward.getInt("cutCoolDownTime") + " " + reward.getInt("addTryPlayTime"));

        // The first snapshot is taken before a network operator is set, so deviceId falls back to
        // dev1 from prefs; once "46001" is set, it becomes the deviceId.
        Bundle info = call("ACTION_DEVICE_CALL_INFO", null);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator("46001");
        Bundle withCode = call("ACTION_DEVICE_CALL_INFO", null);
        assertEquals("official", new JSONObject(info.getString("callInfo")).getString("channel"));
        assertEquals("dev1", new JSONObject(info.getString("deviceInfo")).getString("deviceId"));
        assertEquals("46001", new JSONObject(withCode.getString("deviceInfo")).getString("deviceId"));
    }

    /**
     * Starts a loopback server that reads each request body fully, appends it to bodies, and
     * answers 200 with the fixed text.
     */
    private HttpServer serve(final String answer, final List<String> bodies) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
            bodies.add(body.toString("UTF-8"));
            byte[] bytes = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void sendsNetworkRequest() throws Exception {
        List<String> bodies = new CopyOnWriteArrayList<>();
        HttpServer server = serve("answer", bodies);
        Bundle extras = new Bundle();
        extras.putString("REQUEST_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/pay");
        extras.putString("REQUEST_PARAMS", "{\"platform\":\"alipay\"}");
        prefs.edit().putBoolean("show_alipay", true).commit();
        // With show_alipay on, the request returns the server's text with code 0 and the app's own
        // package name as proxyPkgName.
        Bundle result = call("ACTION_NET_WORKREQUEST", extras);
        assertEquals("answer 0", result.getString("REQUEST_RESULT") + " " + result.getInt("RESULT_CODE"));
        // With show_alipay off, proxyPkgName becomes a fixed other package name.
        prefs.edit().putBoolean("show_alipay", false).commit();
        call("ACTION_NET_WORKREQUEST", extras);
        server.stop(0);
        assertEquals(app.getPackageName(), new JSONObject(bodies.get(0)).getString("proxyPkgName"));
        assertEquals("yyhd.com.iplayalipay", new JSONObject(bodies.get(1)).getString("proxyPkgName"));
        // Once the server is stopped, the request fails with code -1.
        assertEquals(-1, call("ACTION_NET_WORKREQUEST", extras).getInt("RESULT_CODE"));
    }

    /** Calls ACTION_PAY on a worker while the main thread runs the pay screen and its broadcast. */
    private Bundle pay() throws Exception {
        // Registers a launcher activity for the game so the provider has an entry point to start
        // after payment.
        ComponentName game = new ComponentName(GAME, GAME + ".MainActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);
        final Bundle extras = new Bundle();
        extras.putString("PACKAGE_NAME", GAME);
        extras.putString("ACTIVITY_NAME", game.getClassName());
        extras.putString("PRODUCT_ID", "p1");
        // ACTION_PAY blocks until the pay screen answers, so it runs on its own thread while this
        // thread drives the main looper.
        FutureTask<Bundle> task = new FutureTask<>(() -> call("ACTION_PAY", extras));
        new Thread(task).start();
        for (int tries = 0; ; ) {
            // Drains the activities started so far; when PluginPayActivity is among them, it is
            // created with that intent to run the pay screen.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(next);
                if (next.getComponent().getClassName().equals(PluginPayActivity.class.getName())) {
                    // A second caller while the pay call waits must not touch its result.
                    assertEquals(0, call("ACTION_CONFIG", null).getInt("RESULT_CODE"));
                    Robolectric.buildActivity(PluginPayActivity.class, next).create();
                }
            }
            // Returns as soon as the call is done; otherwise the loop idles the main looper and
            // waits 10 ms, failing after 1000 timeouts.
            if (task.isDone()) {
                return task.get();
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                task.get(10, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                assertTrue(++tries < 1000);
            }
        }
    }

    @Test
    public void payUnpaidRecordsFailAndStartsGame() throws Exception {
        // Unpaid, the call returns -1 with no REQUEST_RESULT and logs action_pay with
        // param_page_request_result=false.
        Bundle result = pay();
        assertEquals(-1, result.getInt("RESULT_CODE"));
        assertFalse(result.containsKey("REQUEST_RESULT"));
        assertTrue(events().matches("(?s).*action_pay \\{.*param_page_request_result=false.*"));
        // The last started activity must be the game's launcher intent.
        Intent game = started.get(started.size() - 1);
        assertEquals(GAME + ".MainActivity", game.getComponent().getClassName());
        assertTrue(game.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void payPaidLoadsConfigMessage() throws Exception {
        // The config server's answer must end up as the stored config message after a paid call to
        // ACTION_PAY.
        HttpServer server = serve("{\"freeAdGoods\":[2]}", new ArrayList<String>());
        prefs.edit().putString("config_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/config").commit();
        PayService.setPaid(true);
        // The paid call returns 0, and the config message then arrives asynchronously, so it is
        // polled up to 500 times at 10 ms.
        assertEquals(0, pay().getInt("RESULT_CODE"));
        for (int i = 0; !"{\"freeAdGoods\":[2]}".equals(AppPrefs.getConfigMessage()); i++) {
            assertTrue(i < 500);
            Thread.sleep(10);
        }
        server.stop(0);
    }
}
