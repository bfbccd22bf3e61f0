package com.branebex.pamper;

import static org.junit.Assert.fail;

import com.branebex.pamper.backend.PamperServer;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Starts the backend stand-in once per JVM and waits for replies delivered on the main looper. */
public final class Backend {

    public static void start() {
        PamperServer.start();
    }

    /** Up to about 10 s: short real sleeps, then the main looper runs 250 ms on, until cond holds. */
    public static void await(BooleanSupplier cond) {
        // Each round sleeps 20 ms of real time, so 500 rounds give the 10 s.
        for (int i = 0; i < 500; i++) {
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Replies posted to the main looper only run here, so cond can turn true only after
            // this call.
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
        fail("timed out waiting");
    }
}
