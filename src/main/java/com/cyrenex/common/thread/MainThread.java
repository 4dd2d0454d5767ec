/*
 * Throws a RuntimeException with the given message when called from any thread other than the main
 * looper's.
 */
package com.cyrenex.common.thread;

import android.os.Looper;

public final class MainThread {
    public static void assertMainThread(String msg) {
        // A thread without a looper has a null myLooper, so it also fails this check.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException(msg);
        }
    }
}
