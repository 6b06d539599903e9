/*
 * Abstract Runnable base that adds a public running flag, initially false.
 */
package com.ixtatec.assistant.widgets.refreshview;

public abstract class RefreshTask implements Runnable {
    public boolean running = false;

}
