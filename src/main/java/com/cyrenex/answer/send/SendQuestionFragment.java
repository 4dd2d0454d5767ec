/*
 * Send-question screen: bindViews builds a SendQuestionPresenter from the "ask_param" argument and
 * attaches a SendQuestionBinder, and afterBind then loads the friend list.
 */
package com.cyrenex.answer.send;

import android.view.View;

import com.cyrenex.answer.R;
import com.cyrenex.answer.send.binder.SendQuestionBinder;
import com.cyrenex.answer.send.presenter.SendQuestionPresenter;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.fragment.BindingFragment;

public class SendQuestionFragment extends BindingFragment {

  SendQuestionPresenter presenter;

  @Override
  protected final int getLayoutId() {
    return R.layout.fg_send_question;
  }

  @Override
  protected final void bindViews(View view, CompositeBinder compositeBinder) {
    presenter = new SendQuestionPresenter(getArguments().getParcelable("ask_param"));
    compositeBinder.add(new SendQuestionBinder(this, view, presenter));
  }

  @Override
  protected final void afterBind() {
    // Relies on bindViews having run first, since presenter is only created there.
    presenter.loadFriends();
  }
}
