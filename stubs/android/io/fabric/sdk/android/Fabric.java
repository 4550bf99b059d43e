package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric, which no served package holds: it only keeps the kits it is started with.
 */
public class Fabric {

    private static Object[] kits = new Object[0];

    public static void with(Context context, Object... kits) {
        Fabric.kits = kits;
    }
}
