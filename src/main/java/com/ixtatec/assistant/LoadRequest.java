/*
 * Mutable description of one HTTP request: URL, user agent, pre-send delay, content type, method
 * code and optional POST query builder.
 */
package com.ixtatec.assistant;

import android.net.Uri;

public class LoadRequest {

	public String url;

	public String userAgent;

	public long delay = 0;

	public String contentType = "text/plain";

	/**
	 * UrlLoader sends GET for 1 and POST for 0.
	 */
	public int method = 1;

	private Uri.Builder queryBuilder;

	public LoadRequest(String url, String userAgent) {
		this.url = url;
		this.userAgent = userAgent;
	}

	public String getUrl() {
		return SdkServices.getInstance().getUrlHelper().processUrl(url);
	}

	public void setMethod(int method) {
		this.method = method;
	}

	public void setQueryBuilder(Uri.Builder queryBuilder) {
		this.queryBuilder = queryBuilder;
	}

	public Uri.Builder getQueryBuilder() {
		return queryBuilder;
	}

}
