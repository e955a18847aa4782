package com.video.videoplayer2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper, with real time for background threads, until a condition holds.
 */
public final class Wait {

    public static void until(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 300 rounds, about 30 s of looper time, and then fails with "condition
        // never held".
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Real sleep lets background threads progress between looper steps.
            Thread.sleep(10);
        }
        assertTrue("condition never held", condition.getAsBoolean());
    }
}
