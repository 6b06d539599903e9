/*
 * Timer task that reports elapsed ticks to the listener and, once remaining is already zero, stops
 * the timer and fires onFinish.
 */
package com.ixtatec.assistant;

import java.util.TimerTask;

class TickTask extends TimerTask {
	final RendererTimer timer;

	TickTask(RendererTimer timer) {
		this.timer = timer;
	}

	@Override
	public void run() {
		if (timer.state.get() != 0)
			return;
		if (timer.listener != null) {
			timer.elapsed = timer.total - timer.remaining;
			timer.listener.onTick(timer.elapsed);
		}
		if (timer.remaining > 0) {
			timer.remaining--;
		} else {
			timer.stop();
			if (timer.listener != null) {
				timer.listener.onFinish();
			}
		}
	}
}
