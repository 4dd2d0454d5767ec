/*
 * ButterKnife binding that finds the list, loading layout and swipe-refresh views by id and stores
 * them in UnansweredQuestionsBinder, then nulls those fields again on unbind. Each lookup requires
 * the view to be present and of the expected type, and a second unbind throws.
 */
package com.cyrenex.answer.unanswered.binder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrenex.answer.R;
import com.cyrenex.answer.widget.LoadingLayout;

public class UnansweredQuestionsBinder_ViewBinding implements Unbinder {
  private UnansweredQuestionsBinder target;

  public UnansweredQuestionsBinder_ViewBinding(UnansweredQuestionsBinder target, View source) {
    this.target = target;

    // Throws if R.id.list is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UnansweredQuestionsBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadingLayout = null;
    target.mSwipeRefreshLayout = null;
  }
}
