/*
 * Formats the question time with DateFormatter and writes it into the text view on each
 * "questionTime" change.
 */
package com.cyrenex.answer.binder;

import android.widget.TextView;

import com.cyrenex.answer.presenter.PostPresenter;
import com.cyrenex.common.binder.PresenterBinder;
import com.cyrenex.common.presenter.Action;
import com.cyrenex.common.util.DateFormatter;

public final class QuestionTimeBinder extends PresenterBinder<PostPresenter> {
  public QuestionTimeBinder(PostPresenter presenter, final TextView textView) {
    super(presenter);
    add("questionTime", new Action() {
      @Override
      public void execute() {
        textView.setText(DateFormatter.format(getPresenter().getQuestionTime()));
      }
    });
  }
}
