/*
 * Holds one process-wide Context in a static field. The constructor must run before `init()` or
 * `getContext()`, which otherwise throws.
 */
package com.cyrenex.common;

import android.content.Context;

import com.cyrenex.common.log.Logger;

public final class HostContext {
    private static Context context;
    public HostContext(Context context) {
        // Assigns the static field, so each new instance replaces the context for all callers.
        this.context = context;
    }

    public static void init() {
        Logger.init(context);
    }
    public static Context getContext() {
        if(context == null) {
            throw new RuntimeException("Host context is null, you must init it first");
        }
        return context;
    }
}
