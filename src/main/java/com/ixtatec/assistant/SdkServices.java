package com.ixtatec.assistant;

/**
 * The SDK's shared services: its logger and its URL helper.
 */
public class SdkServices {

	/**
	 * Built once when the class loads; its UrlHelper is shared by every caller.
	 */
	private static final SdkServices INSTANCE = new SdkServices();
	private final UrlHelper urlHelper = new UrlHelper();

	public static SdkServices getInstance() {
		return INSTANCE;
	}

	/**
	 * Not held here; each call asks ErrorLogger for its instance.
	 */
	public ErrorLogger getLogger() {
		return ErrorLogger.getInstance();
	}

	public UrlHelper getUrlHelper() {
		return urlHelper;
	}

	public static class UrlHelper {

		/**
		 * The url as the connection reads it, without surrounding blanks.
		 */
		public String processUrl(String url) {
			// A null url throws NullPointerException. trim() strips only characters up to U+0020.
			return url.trim();
		}
	}
}
