/*
 * Runs when ButterKnife.bind is called in UserPostsBinder, before that constructor reads any of
 * these fields. It fills the toolbar, list, loading layout and swipe layout by id from the root
 * view, and nulls them on unbind. Each view must be in the layout with the expected class, or
 * lookup throws.
 */
package com.cyrenex.answer.mine.binder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrenex.answer.R;
import com.cyrenex.answer.widget.LoadingLayout;
import com.cyrenex.common.widget.WToolbar;

public class UserPostsBinder_ViewBinding implements Unbinder {
  private UserPostsBinder target;

  public UserPostsBinder_ViewBinding(UserPostsBinder target, View source) {
    this.target = target;

    target.mWToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mWToolbar'", WToolbar.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserPostsBinder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWToolbar = null;
    target.mList = null;
    target.mLoadingLayout = null;
    target.mSwipeRefreshLayout = null;
  }
}
