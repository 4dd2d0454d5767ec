package com.tencent.stat;

import android.content.Context;

/**
 * Stand-in for the Tencent MTA analytics SDK's statistics calls. It accepts them and sends nothing.
 */
public final class StatService {
    private StatService() {
    }

    /**
     * Never throws here; the real call throws when start-up fails.
     */
    public static void startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
    }

    /**
     * Reports that the app was launched; called once, right after startStatService.
     */
    public static void trackAppLaunch(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
