package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric's start-up entry point. It accepts the kits and starts nothing.
 */
public final class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
    }
}
