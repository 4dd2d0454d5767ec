/*
 * Both calls do nothing in this stub, whereas Crashlytics stores the key and reports the
 * exception.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for the Crashlytics crash-reporting kit. It accepts the calls and reports nothing.
 */
public class Crashlytics extends Kit {
    public static void setString(String key, String value) {
    }

    public static void logException(Throwable throwable) {
    }
}
