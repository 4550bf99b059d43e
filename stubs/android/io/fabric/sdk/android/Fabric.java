package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric, which no served package holds: there is no reporting server to start the
 * kits for, so with() does nothing.
 */
public class Fabric {

    /**
     * Returns nothing, unlike Fabric, whose with returns the Fabric instance.
     */
    public static void with(Context context, Object... kits) {
    }
}
