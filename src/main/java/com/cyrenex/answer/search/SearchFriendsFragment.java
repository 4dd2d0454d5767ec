/*
 * Friend search screen: it inflates fg_search, creates a fresh SearchFriendsPresenter in bindViews
 * and hands it, with the root view, to a SearchFriendsBinder that connects the widgets to it.
 */
package com.cyrenex.answer.search;

import android.view.View;

import com.cyrenex.answer.R;
import com.cyrenex.answer.search.binder.SearchFriendsBinder;
import com.cyrenex.answer.search.presenter.SearchFriendsPresenter;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.fragment.BindingFragment;

public class SearchFriendsFragment extends BindingFragment {

  SearchFriendsPresenter presenter;

  @Override
  protected final int getLayoutId() {
    return R.layout.fg_search;
  }

  @Override
  protected final void bindViews(View view, CompositeBinder compositeBinder) {
    presenter = new SearchFriendsPresenter();
    compositeBinder.add(new SearchFriendsBinder(this, presenter, view));
  }

  /**
   * Nothing runs after binding; a search starts only from user input.
   */
  @Override
  protected final void afterBind() {
  }
}
