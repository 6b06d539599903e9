/*
 * Drives the ad loader end to end against stub SDKs and records every callback into a shared event
 * list. It checks where loaded ads are stored and which preferences and analytics entries are
 * written. It also covers policy, timeout and network errors, background loads whose results skip
 * the listener, and the interstitial activity's show/close flow.
 */
package com.melvabex.fusionads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.ixtatec.assistant.NativeAdManager;
import com.melvabex.fusionads.adview.ui.InterstitialActivity;
import com.melvabex.fusionads.formats.Ad;
import com.melvabex.fusionads.formats.NativeAdData;
import com.qq.e.ads.nativ.NativeADDataRef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by all loads within one test and never cleared, so assertions index events by the
     * order in which loads ran.
     */
    private final List<Object> events = new ArrayList<>();

    /** Loads, runs the posted callbacks and returns what reached the listeners. */
    private List<Object> load(AdLoader.Builder builder) throws Exception {
        builder.setListener(new AdLoadListener() {
            @Override
            public void onAdLoaded(List<Ad> ads) {
                // Fails the load if ads are delivered on any thread other than the main one.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                events.add(ads);
            }

            @Override
            public void onAdError(AdException error) {
                events.add(error.getMessage());
            }
        }).setImpressionListener(new AdEventListener() {
            @Override
            public void onAdShown(Ad ad) {
                events.add("shown");
            }

            @Override
            public void onAdClosed(Ad ad) {
                events.add("closed");
            }
        }).build().loadAsync().get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return events;
    }

    @Test
    public void stockedAdReachesTheListenerInTheForeground() throws Exception {
        // Setting up an activity puts the app in the foreground; without it the loaded ads would
        // not reach the listener (see the second test).
        Robolectric.buildActivity(Activity.class).setup();
        NativeResponse response = new NativeResponse("t", null, null, null);
        NativeResponse.stock("baidu-interstitial", response);
        // The stocked response is handed out once and lands as event 0. It is also visible through
        // NativeAdManager and AdCache under the same placement id.
        List<Ad> ads = (List<Ad>) load(new AdLoader.Builder(app, 1001).setCacheEnabled(true)).get(0);
        assertSame(response, ((NativeAdData) ads.get(0)).getNativeAd());
        assertEquals(ads, NativeAdManager.getAds(1001));
        assertEquals(ads, AdCache.INSTANCE.getAd(1001).getAds());
        // The interval file records 1001 as "lp", and "st" equals the time stored under the
        // placement's own key.
        SharedPreferences prefs = app.getSharedPreferences("interval", 0);
        assertEquals(1001, prefs.getInt("lp", 0));
        assertEquals(prefs.getLong("1001", 0), prefs.getLong("st", -1));
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.startsWith("ad_loaded"));

        // Not an interval placement: its own key only.
        NativeADDataRef.stock("gdt-feed", new NativeADDataRef("g", null));
        // This becomes event 1 and holds a single ad. Placement 1002 writes its own key but leaves
        // "lp" at 1001.
        assertEquals(1, ((List<Ad>) load(new AdLoader.Builder(app, 1002)).get(1)).size());
        assertTrue(prefs.contains("1002"));
        assertEquals(1001, prefs.getInt("lp", 0));
    }

    @Test
    public void errorsAndTheBackground() throws Exception {
        // Placement 999 yields the policy-null message and 1003 the policy-disable message, as
        // events 0 and 1.
        load(new AdLoader.Builder(app, 999));
        load(new AdLoader.Builder(app, 1003));
        // The clock moves 2 ms between building and loading, past the 1 ms timeout, so the third
        // event carries a "Timeout" message.
        AdLoader.Builder late = new AdLoader.Builder(app, 1002).setTimeout(1);
        ShadowSystemClock.advanceBy(Duration.ofMillis(2));
        load(late);
        assertEquals(Arrays.asList(AdException.ERROR_CODE_POLICY_NULL_MESSAGE,
                AdException.ERROR_CODE_POLICY_DISABLE_MESSAGE), events.subList(0, 2));
        assertTrue(((String) events.get(2)).contains("Timeout"));

        NativeADDataRef.stock("gdt-feed", new NativeADDataRef("g", null));
        // No activity was started, so this successful load adds no event (the count stays at 3),
        // yet its one ad still reaches NativeAdManager.
        load(new AdLoader.Builder(app, 1002));
        assertEquals(3, events.size());
        assertEquals(1, NativeAdManager.getAds(1002).size());

        // With no active network, the fourth event is the network error message.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(AdException.ERROR_CODE_NETWORK_MESSAGE, load(new AdLoader.Builder(app, 1002)).get(3));
    }

    @Test
    public void interstitialShowsTheLoadedAdUntilClosed() throws Exception {
        NativeResponse.stock("baidu-interstitial", new NativeResponse("广告标题", null, null, null));
        load(new AdLoader.Builder(app, 1001));
        Intent intent = new Intent(app, InterstitialActivity.class).putExtra("pageId", 1001);
        // Confirms the manifest declares InterstitialActivity, so it can be resolved by its class
        // name.
        assertEquals(InterstitialActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(InterstitialActivity.class, intent).setup().get();
        ArrayList<View> found = new ArrayList<>();
        View decor = activity.getWindow().getDecorView();
        // The title is searched first and the close label second, so index 1 below is the close
        // control.
        decor.findViewsWithText(found, "广告标题", View.FIND_VIEWS_WITH_TEXT);
        decor.findViewsWithText(found, "关闭", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, found.size());
        assertFalse(activity.isFinishing());
        found.get(1).performClick();
        assertTrue(activity.isFinishing());
        // Showing the interstitial and tapping close produce exactly one "shown" event followed by
        // one "closed" event.
        assertEquals(Arrays.asList("shown", "closed"), events);

        // Without a pageId extra, or with placement 999 that has no loaded ads, the activity
        // finishes straight away.
        assertTrue(Robolectric.buildActivity(InterstitialActivity.class).setup().get().isFinishing());
        intent.putExtra("pageId", 999);
        assertTrue(Robolectric.buildActivity(InterstitialActivity.class, intent).setup().get().isFinishing());
    }
}
