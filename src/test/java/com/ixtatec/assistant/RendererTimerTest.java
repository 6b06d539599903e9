/*
 * Tests RendererTimer by gathering its listener callbacks in a blocking queue and polling them
 * with timeouts, checking the tick sequence, a single finish, and that stop ends all callbacks.
 */
package com.ixtatec.assistant;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

@RunWith(RobolectricTestRunner.class)
public class RendererTimerTest {

    /**
     * Polling with a timeout lets the test wait for each callback and also prove that no further
     * call arrives.
     */
    private final BlockingQueue<String> calls = new LinkedBlockingQueue<>();

    /**
     * Builds and starts a timer whose onTick and onFinish calls are queued as "tick n" and
     * "finish".
     */
    private RendererTimer start(int duration, int period) {
        RendererTimer timer = new RendererTimer(duration, period);
        timer.setListener(new Countdown.CountdownListener() {
            public void onFinish() {
                calls.add("finish");
            }

            public void onTick(int elapsed) {
                calls.add("tick " + elapsed);
            }
        });
        timer.start();
        return timer;
    }

    @Test
    public void ticksEachPeriodThenFinishesOnce() throws Exception {
        // With duration 1000 and period 300 the expected order is ticks 0 to 3, then one finish;
        // 700 ms of silence afterwards shows nothing follows the finish.
        start(1000, 300);
        for (String call : new String[] {"tick 0", "tick 1", "tick 2", "tick 3", "finish"}) {
            assertEquals(call, calls.poll(5, SECONDS));
        }
        assertNull(calls.poll(700, MILLISECONDS));
    }

    @Test
    public void stopEndsTicksWithoutFinish() throws Exception {
        RendererTimer timer = start(1000, 300);
        assertEquals("tick 0", calls.poll(5, SECONDS));
        // Stopping after the first tick must suppress both later ticks and the finish for the next
        // 1500 ms.
        timer.stop();
        assertNull(calls.poll(1500, MILLISECONDS));
    }
}
