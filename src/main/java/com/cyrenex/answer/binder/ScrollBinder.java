/*
 * Attaches a scroll listener to a RecyclerView while bound and detaches the same instance on
 * unbind.
 */
package com.cyrenex.answer.binder;

import android.support.v7.widget.RecyclerView;

import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.scroll.ScrollListener;

public final class ScrollBinder implements Binder {

    private RecyclerView recyclerView;
    private ScrollListener scrollListener;

    public ScrollBinder(RecyclerView recyclerView, ScrollListener listener) {
        this.recyclerView = recyclerView;
        this.scrollListener = listener;
    }

    @Override
    public void bind() {
        // RecyclerView keeps scroll listeners in a list, so binding twice without an unbind in
        // between adds the listener twice.
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void unbind() {
        recyclerView.removeOnScrollListener(scrollListener);
    }
}
