/*
 * Counts down a duration in fixed-period ticks on a java.util.Timer and drives a CountdownListener
 * through TickTask. state is -1 before start, 0 while running and 2 after stop, and TickTask acts
 * only while it is 0.
 */
package com.ixtatec.assistant;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

public class RendererTimer implements Countdown {
	
	private static String TAG = "OAdTimer";
	protected int period = 300;
	AtomicInteger state;
	private Timer timer;
	int total;
	int remaining;
	int elapsed;
	Countdown.CountdownListener listener;

	public RendererTimer(int durationInMilliseconds) {
		this(durationInMilliseconds, 300);
	}

	public RendererTimer(int durationInMilliseconds, int period) {
		this.period = period;
		// Integer division drops partial ticks: 1000 ms at a 300 ms period gives 3 ticks.
		int ticks = durationInMilliseconds / this.period;
		SdkServices.getInstance().getLogger().debug(TAG, "RendererTimer(duration=" + ticks + ")");
		total = ticks;
		this.remaining = ticks;
		this.timer = new Timer();
		this.state = new AtomicInteger(-1);
	}

	public void start() {
		SdkServices.getInstance().getLogger().debug(TAG, "start");
		this.state.set(0);
		TickTask task = new TickTask(this);
		// The first tick runs immediately, so with 3 ticks the listener gets onTick(0) through
		// onTick(3), four calls, before onFinish.
		this.timer.scheduleAtFixedRate(task, 0, period);
	}

	public void setListener(
			CountdownListener countdownListener) {
		this.listener = countdownListener;
	}

	public void stop() {
		SdkServices.getInstance().getLogger().debug(TAG, "stop");
		// State changes before cancelling, so ticks still queued return early.
		this.state.set(2);
		synchronized (this) {
			if (timer != null) {
				timer.purge();
				timer.cancel();
				timer = null;
			}
		}
	}
}
