package com.ixtatec.assistant;

/**
 * The state of the sandbox that runs the game.
 */
public class SandboxState {

    /** True while the sandbox prepares the game. */
    private static volatile boolean gameInitializing;

    /**
     * The field is volatile, so a read on any thread sees the latest write without locking.
     */
    public static boolean isGameInitializing() {
        return gameInitializing;
    }
}
