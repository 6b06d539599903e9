/*
 * Thin wrapper over android.util.Log: debug and warn use the caller's tag, while error logs the
 * throwable's text and stack trace under OAdError.
 */
package com.ixtatec.assistant;

import android.util.Log;

/**
 * The SDK's log of debug messages, warnings and errors.
 */
public class ErrorLogger {

	private static final String TAG = "OAdError";
	private static final ErrorLogger INSTANCE = new ErrorLogger();

	public static ErrorLogger getInstance() {
		return INSTANCE;
	}

	public void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public void error(Throwable e) {
		Log.e(TAG, String.valueOf(e), e);
	}
}
