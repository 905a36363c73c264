/*
 * Command-line entry point: it runs GameSession's test through JUnitCore, prints each failure's
 * stack trace, and exits with 0 on success or 1 otherwise.
 */
package com.belvevik.survival.sniper.shooting;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Starts the game under Robolectric, Android's part played here: see GameSession for the lines it reads.
 */
public final class StartGame {
    private StartGame() {
    }

    public static void main(String[] args) {
        // Robolectric reads this property, so it is set before JUnitCore starts the runner.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(GameSession.class);
        if (!result.wasSuccessful()) {
            result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        }
        // Robolectric leaves threads behind; the session is over.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
