/*
 * Sends each event to its listeners in the order they were added. The copy-on-write list lets
 * dispatch walk a snapshot while listeners are added, and a listener added twice is called twice.
 */
package com.ixtatec.assistant;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 加载器基类，把事件分发给它的侦听器。
 */
public class BaseLoader {

	private final List<EventListener> listeners = new CopyOnWriteArrayList<EventListener>();

	public void addEventListener(EventListener listener) {
		listeners.add(listener);
	}

	protected void dispatchEvent(Event event) {
		for (EventListener listener : listeners) {
			listener.onEvent(event);
		}
	}
}
