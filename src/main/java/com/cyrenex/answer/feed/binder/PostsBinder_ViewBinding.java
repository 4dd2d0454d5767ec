/*
 * Fills PostsBinder's list, loading-layout and swipe-refresh fields from the feed view by id; each
 * lookup fails if its view is missing or not the declared type, and unbind only clears the target
 * reference.
 */
package com.cyrenex.answer.feed.binder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrenex.answer.R;
import com.cyrenex.answer.widget.LoadingLayout;

public class PostsBinder_ViewBinding implements Unbinder {
    private PostsBinder target;

    public PostsBinder_ViewBinding(PostsBinder target, View source) {
        this.target = target;

        // The three lookups are independent, so their order need not match the field declarations.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
