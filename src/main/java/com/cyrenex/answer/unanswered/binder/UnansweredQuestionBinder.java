/*
 * Binds one unanswered-question row, giving the same PostPresenter to the avatar, name, question
 * text and time binders and to a click binder on the whole row. Because CompositeBinder collects
 * them with add, binding or unbinding this object is meant to cover all five children together.
 */
package com.cyrenex.answer.unanswered.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrenex.answer.R;
import com.cyrenex.answer.binder.QuestionBinder;
import com.cyrenex.answer.binder.QuestionTimeBinder;
import com.cyrenex.answer.binder.QuestionerAvatarBinder;
import com.cyrenex.answer.binder.QuestionerNameBinder;
import com.cyrenex.answer.presenter.PostPresenter;
import com.cyrenex.common.binder.CompositeBinder;

public class UnansweredQuestionBinder extends CompositeBinder {

  @BindView(R.id.image)
  SimpleDraweeView mAvatar;
  @BindView(R.id.name)
  TextView mName;
  @BindView(R.id.time)
  TextView mTime;
  @BindView(R.id.question)
  TextView mQuestion;

  public UnansweredQuestionBinder(PostPresenter presenter, View root) {
    // Fills the @BindView fields, which are null until this call, so it must come before the add
    // calls.
    ButterKnife.bind(this, root);
    add(new QuestionerAvatarBinder(presenter, mAvatar));
    add(new QuestionerNameBinder(presenter, mName));
    add(new QuestionBinder(presenter, mQuestion));
    add(new QuestionTimeBinder(presenter, mTime));
    // The click listener is on the row root, so a tap anywhere on the row opens the editor.
    add(new AnswerEditClickBinder(presenter, root));
  }
}
