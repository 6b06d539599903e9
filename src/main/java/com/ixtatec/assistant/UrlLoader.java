/*
 * Loads URLs over HttpURLConnection on a shared pool of five threads and reports results through
 * dispatchEvent. load or loadWithTimeout queues a LoadTask, which waits the request's delay, sets
 * headers and cookies, runs a GET or POST, and dispatches a completion or error event. A static
 * cookie store shared by every loader supplies Cookie headers and records Set-Cookie values. Each
 * task also publishes its connection on the loader so close() can disconnect it from another
 * thread.
 */
package com.ixtatec.assistant;

import android.os.Build;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 远程加载器
 */
public class UrlLoader extends BaseLoader {

	public static int BUFFER_SIZE = 1024;
	/**
	 * Static, so setCookieStore replaces the store for every loader, not just this one.
	 */
	static protected CookieStore cookieStore;

	/*
	 * 线程池维持线程的最少数量
	 */
	private static int POOL_SIZE = 5;
	/*
	 * 线程保持时间
	 */
	private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;

	/**
	 * Unbounded queue: with core and maximum both five, extra tasks wait here instead of adding
	 * threads.
	 */
	private static BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
	private static ThreadPoolExecutor executor = null;
	static {
		try {
			executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 1,
					KEEP_ALIVE_UNIT, workQueue);
			try {
				cookieStore = new DefaultCookieStore();
			} catch (Exception e) {
				SdkServices.getInstance().getLogger().error(e);
			}
		} catch (Exception e) {
			try {
				cookieStore = new FallbackCookieStore();
			} catch (Exception e2) {
				SdkServices.getInstance().getLogger().error(e2);
			}
		}
		try {
			cookieStore.init();
		} catch (Exception e) {
			SdkServices.getInstance().getLogger().error(e);
		}
	}
	/**
	 * Latest connection opened by one of this loader's tasks; ConnectionCloser disconnects and
	 * clears it.
	 */
	HttpURLConnection connection;
	private String cookies;
	AtomicBoolean loading = new AtomicBoolean(false);
	private Boolean aborted = false;
	private AtomicBoolean closed = new AtomicBoolean();

	public UrlLoader() {
		this(null);

	}

	public UrlLoader(String cookies) {
		this.cookies = cookies;
	}

	/**
	 * 读取响应流生成字符串
	 * 
	 * @param: InputStream 响应流
	 * @return: String 响应的字符串
	 */
	private static String readStream(InputStream is) throws IOException {
		String result = "";
		// Decodes with the platform default charset, and each line gets a trailing "\n", so
		// "a\r\nb" becomes "a\nb\n".
		InputStreamReader isr = new InputStreamReader(is);
		BufferedReader reader = new BufferedReader(isr);
		String temp = null;
		while ((temp = reader.readLine()) != null) {
			result += temp + "\n";
		}
		return result;
	}

	public void close() {
		// Returns at once; the disconnect runs on a new thread.
		Thread thread = new Thread(new ConnectionCloser(this));
		thread.start();
	}

	public void setCookieStore(CookieStore cookieStore) {
		UrlLoader.cookieStore = cookieStore;
	}

	public void load(LoadRequest request) {
		// The 20000 becomes the connect timeout in milliseconds.
		loadWithTimeout(request, 20000);

	}

	public void loadWithTimeout(LoadRequest request, double timeout) {
		try{
			// A failed submission is swallowed, so no event is dispatched for that request.
			executor.execute(new LoadTask(request, timeout));
		}catch(Exception ex){
			
		}
	}

	/**
	 * Keeps its own connection and publishes it in the loader's field, which close() disconnects.
	 */
	class LoadTask implements Runnable {
		private LoadRequest request;
		private double timeout;

		public LoadTask(LoadRequest request, double timeout) {
			super();
			this.request = request;
			this.timeout = timeout;
		}

		public void run() {
			InputStream stream = null;
			HttpURLConnection connection = null;

			try {
				// The sleep holds one of the five pool threads for the whole delay.
				if (request.delay > 0)
					Thread.sleep(request.delay);
				loading.set(true);
				URL url = new URL(request.url);

				connection = (HttpURLConnection) url.openConnection();
				// Published before the request is made, so close() can disconnect an attempt in
				// progress.
				UrlLoader.this.connection = connection;
				// The double is truncated to whole milliseconds; no read timeout is set here.
				connection.setConnectTimeout((int) timeout);
				connection.setUseCaches(false);
				if (request.userAgent != null && request.userAgent.length() > 0) {
					connection.setRequestProperty("User-Agent",
							request.userAgent);
				}
				connection.setRequestProperty("Content-type", request.contentType);
				connection.setRequestProperty("Connection", "keep-alive");
				connection.setRequestProperty("Cache-Control", "no-cache");

				// Below API level 8, keep-alive is turned off for the whole process through a
				// system property.
				if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO) {
					System.setProperty("http.keepAlive", "false");
				}
				if (cookieStore != null) {
					try {
						// Instance cookies come first, then "; ", then the stored ones. For
						// example, "a=1" and "b=2" give "a=1; b=2". If the result is empty, no
						// Cookie header is sent.
						String c = cookies == null ? "" : cookies;
						String stored = null;
						try {
							stored = cookieStore.getCookie(request.url);
						} catch (Exception e) {
							SdkServices.getInstance().getLogger().error(e);
						}
						if (stored != null) {
							c += (c.length() > 0 ? "; " : "") + stored;
						}
						if (c.length() > 0) {
							connection.setRequestProperty("Cookie", c);
						}
					} catch (Exception e) {
						SdkServices.getInstance().getLogger().error(e);
					}
				}
				if (request.method == 1) {
					connection.setRequestMethod("GET");
					connection.connect();

					// Reading headers right after connect stores cookies even when the body is not
					// read.
					Map<String, List<String>> headers = connection.getHeaderFields();
					// Header names are case-insensitive; some stacks give "Set-cookie".
					for (String k : headers.keySet()) if ("Set-Cookie".equalsIgnoreCase(k)) {
						List<String> cl = headers.get(k);
						if (cl != null) {
							for (String cv : cl) {
								try {
									cookieStore.setCookie(request.url, cv);
								} catch (Exception e) {
									SdkServices.getInstance().getLogger().error(e);
								}
							}
						}
					}

					if (!aborted) {
						stream = connection.getInputStream();

						String body = readStream(stream);
						// The event carries the whole body and the URL from getUrl(), which is the
						// processed form, not the raw url that was fetched.
						ResponseEvent event = new ResponseEvent(
								"URLLoader.Load.Complete", body, this.request.getUrl());
						dispatchEvent(event);
					}
					connection.getResponseCode();
				} else if (request.method == 0) {
					connection.setRequestMethod("POST");
					connection.setDoInput(true);
					connection.setDoOutput(true);
					// Without a query builder no body is written.
					if (request.getQueryBuilder() != null){
						// The encoded query, such as a=1&b=2, is written as the UTF-8 request
						// body.
						String query = request.getQueryBuilder().build()
								.getEncodedQuery();
						OutputStream os = connection.getOutputStream();
						BufferedWriter writer = new BufferedWriter(
								new OutputStreamWriter(os, "UTF-8"));
						writer.write(query);
						writer.flush();
						writer.close();
						os.close();
					}
					connection.connect();
					// POST dispatches no completion event; only a failure produces one.
					connection.getResponseCode();
				}
			} catch (Throwable e) {
				// Any Throwable, including an interrupted delay, becomes an error event with its
				// toString() unless the loader is aborted or closed.
				if (!aborted && !closed.get()) {
					dispatchEvent(new MessageEvent("URLLoader.Load.Error",
							"RuntimeError: " + e.toString()));
				}
			} finally {
				// Cleanup uses the task's local stream and connection, so they are released even
				// after close() has cleared the shared field.
				if (stream != null) {
					try {
						stream.close();
					} catch (Throwable tt) {
						SdkServices.getInstance().getLogger().warn("OAdURLLoader", tt.getMessage());
						// ignore stream close exception
					}
				}
				if (connection != null) {
					try {
						connection.disconnect();
					} catch (Throwable tt) {
						SdkServices.getInstance().getLogger().warn("OAdURLLoader", tt.getMessage());
						// ignore connection close exception
					}
				}
			}

		}
	}
}
