package com.ixtatec.assistant;

/**
 * Keeps the cookies that UrlLoader receives and sends them back with later requests.
 */
public interface CookieStore {

	/**
	 * This must be called before getCookie or setCookie.
	 */
	void init();

	/**
	 * @return the cookies for url as "name=value; name2=value2", or null when there are none
	 */
	String getCookie(String url);

	/**
	 * Stores one Set-Cookie value received from url.
	 */
	void setCookie(String url, String value);
}
