/*
 * Static polling loop that interleaves short sleeps with main-looper idles.
 */
package eu.braralix.fotoland;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the main looper until a condition holds (or about ten seconds pass), for work that answers
 * from other threads: the stand-in servers, Room, the image processing service.
 */
public final class Await {

    public static boolean until(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each pass and once more at the end, so the result
        // reflects the last idle. false after 400 × 25 ms means the wait timed out.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }
}
