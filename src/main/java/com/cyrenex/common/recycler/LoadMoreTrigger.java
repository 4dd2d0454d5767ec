/*
 * Scroll listener that turns reaching the end of the list into a next-page request on its
 * ListPresenter.
 */
package com.cyrenex.common.recycler;

import com.cyrenex.common.presenter.ListPresenter;
import com.cyrenex.common.scroll.ScrollListener;

/**
 * Asks the presenter for the next page (onScrolledToEnd) when the list nears its end, while there
 * is more and no load is running.
 */
public final class LoadMoreTrigger extends ScrollListener {
    private final ListPresenter presenter;

    public LoadMoreTrigger(ListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onNearEnd() {
        // Checking loading here avoids a call that loadPosts or loadNotifications would drop
        // anyway; when there are no more pages, nothing is requested.
        if (presenter.isMore() && !presenter.getLoading()) {
            presenter.onScrolledToEnd();
        }
    }
}
