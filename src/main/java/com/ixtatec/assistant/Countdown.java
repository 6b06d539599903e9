package com.ixtatec.assistant;

public interface Countdown {
	interface CountdownListener {
		void onFinish();

		/**
		 * elapsed is the tick count, not milliseconds, and starts at 0.
		 */
		void onTick(int elapsed);
	}
}
