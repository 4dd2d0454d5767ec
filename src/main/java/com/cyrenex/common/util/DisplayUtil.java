/*
 * Converts dp to pixels using the display density from the context's resources.
 */
package com.cyrenex.common.util;

import android.content.Context;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    /**
     * Rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        // For 4 dp at a density of 2.625, 10.5 is rounded to 11.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
