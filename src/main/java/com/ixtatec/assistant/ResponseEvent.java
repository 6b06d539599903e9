package com.ixtatec.assistant;

/**
 * The answer of a load: the response body as data and the url in the param "url".
 */
public class ResponseEvent extends MessageEvent {

	public ResponseEvent(String type, Object data, String url) {
		super(type, data);
		// Readers find the url under "url" in the params, not in the data.
		getParams().put("url", url);
	}
}
