/*
 * Event contract: a type string, settable data and a parameter map.
 */
package com.ixtatec.assistant;

import java.util.Map;

public interface Event {

	String getType();

	void setData(Object data);

	Map<String, Object> getParams();
}
