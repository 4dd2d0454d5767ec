/*
 * Shows the presenter's question text on each "question" change, and hides the text view
 * completely when there is no question.
 */
package com.cyrenex.answer.binder;

import android.view.View;
import android.widget.TextView;

import com.cyrenex.answer.presenter.PostPresenter;
import com.cyrenex.common.binder.PresenterBinder;
import com.cyrenex.common.presenter.Action;
import com.cyrenex.common.util.StringUtils;

public final class QuestionBinder extends PresenterBinder<PostPresenter> {
  public QuestionBinder(PostPresenter presenter, final TextView textView) {
    super(presenter);
    add("question", new Action() {
      @Override
      public void execute() {
        // GONE rather than INVISIBLE, so an empty question takes no space; VISIBLE is set again
        // below because an earlier change may have hidden the view.
        if (StringUtils.isEmpty(getPresenter().getQuestion())) {
          textView.setVisibility(View.GONE);
        } else {
          textView.setVisibility(View.VISIBLE);
          textView.setText(getPresenter().getQuestion());
        }
      }
    });
  }
}
