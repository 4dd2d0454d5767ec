package com.cyrenex.answer.unanswered.binder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b;

import com.cyrenex.answer.R;
import com.cyrenex.answer.widget.LoadingLayout;

public class UnansweredQuestionsBinder_ViewBinding implements Unbinder {
  private UnansweredQuestionsBinder target;

  public UnansweredQuestionsBinder_ViewBinding(UnansweredQuestionsBinder target, View source) {
    this.target = target;

    target.mRecyclerView = b.a(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingLayout = b.a(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mSwipeRefreshLayout = b.a(source, R.id.refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }
}
