/*
 * Runnable that disconnects a loader's current connection; only a caller that flips loading from
 * true to false disconnects, and failures are logged rather than thrown.
 */
package com.ixtatec.assistant;

class ConnectionCloser implements Runnable {
	
	final UrlLoader loader;

	ConnectionCloser(UrlLoader loader) {
		this.loader = loader;
	}

	public void run() {
		try {
			if (loader.connection != null) {
				if (loader.loading.getAndSet(false)) {
					loader.connection.disconnect();
					loader.connection = null;
				}
			}
		}catch(Exception ex){
			ErrorLogger.getInstance().error(ex);
		}
			
	}

}
