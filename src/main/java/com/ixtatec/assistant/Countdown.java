package com.ixtatec.assistant;

public abstract interface Countdown {
	public abstract interface CountdownListener {
		public abstract void onFinish();

		/**
		 * half is the elapsed tick count, not milliseconds, and starts at 0.
		 */
		public abstract void onTick(int half);
	}
}
