/*
 * Fragment for the unanswered-questions list, which builds a PostsPresenter, hands it to
 * UnansweredQuestionsBinder along with the root view, and then asks the presenter for the first
 * page.
 */
package com.cyrenex.answer.unanswered;

import android.view.View;

import com.cyrenex.answer.R;
import com.cyrenex.answer.presenter.PostsPresenter;
import com.cyrenex.answer.unanswered.binder.UnansweredQuestionsBinder;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.fragment.BindingFragment;

public class UnansweredFragment extends BindingFragment {

  PostsPresenter presenter;

  @Override
  protected final int getLayoutId() {
    return R.layout.fg_questions;
  }

  @Override
  protected final void bindViews(View rootView, CompositeBinder binder) {
    // The presenter is created here, so afterBind depends on bindViews having run first or
    // presenter is null.
    presenter = new PostsPresenter();
    binder.add(new UnansweredQuestionsBinder(presenter, rootView));
  }

  @Override
  protected final void afterBind() {
    // Loads the first page, whose items the bound adapter and state binders then display.
    presenter.loadMore();
  }
}
