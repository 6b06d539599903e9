package com.ixtatec.assistant;

import java.util.HashMap;
import java.util.Map;

/**
 * An event of a type that carries a message as its data.
 */
public class MessageEvent implements Event {

	private final String type;
	private Object data;
	/**
	 * These are extra values beside the data; the map itself is returned, so callers add to it
	 * directly.
	 */
	private final Map<String, Object> params = new HashMap<String, Object>();

	public MessageEvent(String type, Object message) {
		this.type = type;
		this.data = message;
	}

	public String getType() {
		return type;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public Object getData() {
		return data;
	}

	public Map<String, Object> getParams() {
		return params;
	}
}
