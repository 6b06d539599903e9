/*
 * Keeps cookies in memory in a java.net cookie store, so they are lost when the process ends; init
 * must run before the other calls.
 */
package com.ixtatec.assistant;

import android.text.TextUtils;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * Cookies kept in memory, for when the WebView cookie manager can't be had.
 */
public class FallbackCookieStore implements CookieStore {

	private java.net.CookieStore store;

	public void init() {
		store = new CookieManager().getCookieStore();
	}

	public String getCookie(String url) {
		List<HttpCookie> cookies = store.get(URI.create(url));
		// Cookies are joined by their toString values, and having none gives null, as CookieStore
		// asks.
		return cookies.isEmpty() ? null : TextUtils.join("; ", cookies);
	}

	public void setCookie(String url, String value) {
		// One header value can hold several cookies, and each is stored under the url.
		for (HttpCookie cookie : HttpCookie.parse(value)) {
			store.add(URI.create(url), cookie);
		}
	}
}
