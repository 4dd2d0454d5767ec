/*
 * Finds NotificationsBinder's list, loading layout and refresh views by id, and sets those fields
 * back to null on unbind.
 */
package com.cyrenex.answer.notification.binder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrenex.answer.R;
import com.cyrenex.answer.widget.LoadingLayout;

public class NotificationsBinder_ViewBinding implements Unbinder {
    private NotificationsBinder target;

    public NotificationsBinder_ViewBinding(NotificationsBinder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source view or if the view is not of
        // the requested class.
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

  @Override
  public void unbind() {
    NotificationsBinder target = this.target;
    // Guards against a double unbind, which would otherwise pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mLoadingLayout = null;
    target.mSwipeRefreshLayout = null;
  }
}
