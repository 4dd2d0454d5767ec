/*
 * Formats the answerer time with DateFormatter and writes it into the text view each time the
 * "answererTime" property changes.
 */
package com.cyrenex.answer.binder;

import android.widget.TextView;

import com.cyrenex.answer.presenter.PostPresenter;
import com.cyrenex.common.binder.PresenterBinder;
import com.cyrenex.common.presenter.Action;
import com.cyrenex.common.util.DateFormatter;

public final class AnswererTimeBinder extends PresenterBinder<PostPresenter> {
  public AnswererTimeBinder(PostPresenter presenter, final TextView textView) {
    super(presenter);
    add("answererTime", new Action() {
      @Override
      public void execute() {
        textView.setText(DateFormatter.format(getPresenter().getAnswererTime()));
      }
    });
  }
}
