/*
 * Reports, from each onScrolled callback, when the last visible row is within ROWS_BEFORE_END rows
 * of the end, so that a subclass can load the next page in onNearEnd.
 */
package com.cyrenex.common.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A list scroll listener that reports when the last rows come into view. RecyclerView also calls
 * onScrolled after a layout that changes the visible rows, so a short list reports it without
 * being scrolled.
 */
public abstract class ScrollListener extends RecyclerView.OnScrollListener {
    private static final int ROWS_BEFORE_END = 2;

    protected abstract void onNearEnd();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast means the list must use a LinearLayoutManager or one of its subclasses; any
        // other layout manager throws ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int count = layoutManager.getItemCount();
        // With 10 rows the threshold is 10 - 1 - 2 = 7, so the call fires once row 7 shows. It
        // fires again on every later callback while that holds, and never for an empty list.
        if (count > 0 && layoutManager.findLastVisibleItemPosition() >= count - 1 - ROWS_BEFORE_END) {
            onNearEnd();
        }
    }
}
