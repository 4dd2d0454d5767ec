/*
 * Connects SearchFriendsBinder's annotated fields to views: the constructor looks up each ID in
 * the source view and assigns it, and unbind sets them back to null.
 */
package com.cyrenex.answer.search.binder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrenex.answer.R;
import com.cyrenex.answer.widget.KeyDownEditText;
import com.cyrenex.answer.widget.LoadingLayout;
import com.cyrenex.common.widget.WToolbar;

public class SearchFriendsBinder_ViewBinding implements Unbinder {
  private SearchFriendsBinder binder;

  public SearchFriendsBinder_ViewBinding(SearchFriendsBinder binder, View source) {
    this.binder = binder;

    // findRequiredViewAsType throws, naming the field, if the ID is missing or the view has the
    // wrong type, so the layout must contain all five IDs.
    binder.mWToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'mWToolbar\'", WToolbar.class);
    binder.mList = Utils.findRequiredViewAsType(source, R.id.list, "field \'mList\'", RecyclerView.class);
    binder.mEditText = Utils.findRequiredViewAsType(source, R.id.edit, "field \'mEditText\'", KeyDownEditText.class);
    binder.mSearch = Utils.findRequiredView(source, R.id.search, "field \'mSearch\'");
    binder.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field \'mLoadingLayout\'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    SearchFriendsBinder binder = this.binder;
    // A second unbind throws, because binder is cleared on the first call.
    if (binder == null) throw new IllegalStateException("Bindings already cleared.");
    this.binder = null;

    binder.mWToolbar = null;
    binder.mList = null;
    binder.mEditText = null;
    binder.mSearch = null;
    binder.mLoadingLayout = null;
  }
}
