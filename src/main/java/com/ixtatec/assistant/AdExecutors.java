/*
 * One shared cached thread pool: it makes threads on demand and reuses idle ones, with no upper
 * bound.
 */
package com.ixtatec.assistant;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The threads that ads load on.
 */
public class AdExecutors {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static ExecutorService getExecutor() {
        return executor;
    }
}
