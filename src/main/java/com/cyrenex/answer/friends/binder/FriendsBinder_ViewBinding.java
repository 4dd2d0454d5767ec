/*
 * Fills FriendsBinder's four view fields from a root view and clears them: the constructor looks
 * up R.id.toolbar, R.id.list, R.id.loading_layout and R.id.refresh as required views of the field
 * types, and unbind sets them all back to null.
 */
package com.cyrenex.answer.friends.binder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrenex.answer.R;
import com.cyrenex.answer.widget.LoadingLayout;
import com.cyrenex.common.widget.WToolbar;

public class FriendsBinder_ViewBinding implements Unbinder {
    private FriendsBinder target;

    public FriendsBinder_ViewBinding(FriendsBinder target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from source or the view has another type; the
        // quoted field name goes into that error's message.
        target.mWToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mWToolbar'", WToolbar.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FriendsBinder target = this.target;
        // Unbinding twice throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mWToolbar = null;
        target.mList = null;
        target.mLoadingLayout = null;
        target.mSwipeRefreshLayout = null;
    }
}
