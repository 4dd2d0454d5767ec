/*
 * Puts text on the system clipboard through the ClipboardManager, which it gets from the shared
 * HostContext context.
 */
package com.cyrenex.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.cyrenex.common.HostContext;

public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    /**
     * Puts the text on the system clipboard (needs HostContext set up).
     */
    public static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) HostContext.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The "text" argument is only the clip's label. setPrimaryClip replaces whatever clip was
        // there before with this plain-text one.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
