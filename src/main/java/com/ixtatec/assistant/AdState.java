/*
 * Static holder for a shared ad instance and an init flag, which reset() clears.
 */
package com.ixtatec.assistant;

public class AdState {

	public static com.baidu.mobads.g.g adInstance;

	protected static Boolean initialized = false;

	public static void reset() {
		adInstance = null;
		initialized = false;
	}
}
