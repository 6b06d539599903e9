/*
 * Passes every call to the process-wide WebView CookieManager, so these cookies are shared with
 * the app's WebViews; init turns on cookie acceptance.
 */
package com.ixtatec.assistant;

import android.webkit.CookieManager;

/**
 * Cookies kept by the system's WebView cookie manager.
 */
public class DefaultCookieStore implements CookieStore {

	public void init() {
		CookieManager.getInstance().setAcceptCookie(true);
	}

	public String getCookie(String url) {
		return CookieManager.getInstance().getCookie(url);
	}

	public void setCookie(String url, String value) {
		CookieManager.getInstance().setCookie(url, value);
	}
}
