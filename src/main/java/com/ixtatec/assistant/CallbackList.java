package com.ixtatec.assistant;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners that may be walked on one thread while another adds or removes them.
 */
public class CallbackList<T> extends CopyOnWriteArrayList<T> {
}
