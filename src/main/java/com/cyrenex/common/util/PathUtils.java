/*
 * Always returns one fixed base address. It reads no setting, so it does not reflect where
 * requests are actually sent.
 */
package com.cyrenex.common.util;

public final class PathUtils {
    private PathUtils() {
    }

    /**
     * The server's address as the app names it; NetworkSetup may send requests elsewhere.
     */
    public static String getHost() {
        return "https://backend.example";
    }
}
