/*
 * Returns true when the runnable finishes and false when it throws SecurityException. Any other
 * exception still reaches the caller.
 */
package com.cyrenex.answer.helper;

/**
 * 执行Runnable，忽略SecurityException
 */
public final class SafeRunner {

    public static boolean runSafely(Runnable runnable) {
        try {
            runnable.run();
            return true;
        } catch (SecurityException e) {
        }

        return false;
    }
}
