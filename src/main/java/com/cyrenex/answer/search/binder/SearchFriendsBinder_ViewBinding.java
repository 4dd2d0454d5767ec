package com.cyrenex.answer.search.binder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b;

import com.cyrenex.answer.R;
import com.cyrenex.answer.widget.KeyDownEditText;
import com.cyrenex.answer.widget.LoadingLayout;
import com.cyrenex.common.widget.WToolbar;

/**
 * Fills the binder's view fields from source by ID. Each quoted name identifies the field if a
 * lookup fails.
 */
public class SearchFriendsBinder_ViewBinding implements Unbinder {
  private SearchFriendsBinder binder;

  public SearchFriendsBinder_ViewBinding(SearchFriendsBinder binder, View source) {
    this.binder = binder;

    binder.mWToolbar = b.a(source, R.id.toolbar, "field \'mWToolbar\'", WToolbar.class);
    binder.mList = b.a(source, R.id.list, "field \'mList\'", RecyclerView.class);
    binder.mEditText = b.a(source, R.id.edit, "field \'mEditText\'", KeyDownEditText.class);
    // No class is passed, so mSearch is taken as a plain View.
    binder.mSearch = b.a(source, R.id.search, "field \'mSearch\'");
    binder.mLoadingLayout = b.a(source, R.id.loading_layout, "field \'mLoadingLayout\'", LoadingLayout.class);
  }
}
