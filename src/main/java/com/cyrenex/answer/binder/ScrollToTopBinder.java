/*
 * A ClickBinder whose throttled click smoothly scrolls the given RecyclerView to position 0. The
 * clicked view can be a different view from the list.
 */
package com.cyrenex.answer.binder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ScrollToTopBinder extends ClickBinder {

    public ScrollToTopBinder(final RecyclerView recyclerView, View clickView) {
        super(clickView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }
}
