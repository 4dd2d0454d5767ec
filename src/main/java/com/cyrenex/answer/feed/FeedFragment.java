/*
 * Fragment for the feed: it inflates fg_feed, creates a PostsPresenter with true in bindViews,
 * hands it with the view to PostsBinder, and starts the first load in afterBind.
 */
package com.cyrenex.answer.feed;

import android.view.View;

import com.cyrenex.answer.R;
import com.cyrenex.answer.feed.binder.PostsBinder;
import com.cyrenex.answer.presenter.PostsPresenter;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.fragment.BindingFragment;

public class FeedFragment extends BindingFragment {
    PostsPresenter presenter;

    @Override
    protected final int getLayoutId() {
        return R.layout.fg_feed;
    }

    @Override
    protected final void bindViews(View view, CompositeBinder binder) {
        presenter = new PostsPresenter(true);

        binder.add(new PostsBinder(presenter, view));
    }

    @Override
    protected final void afterBind() {
        // Depends on bindViews having already set presenter.
        presenter.loadMore();
    }
}
