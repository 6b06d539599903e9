/*
 * Callback interface whose onEvent receives a dispatched Event.
 */
package com.ixtatec.assistant;

/**
 * 事件侦听器。
 */
public interface EventListener {

	public void onEvent(Event event);

}
