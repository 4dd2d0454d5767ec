/*
 * Writes the presenter's answerer name into the text view each time the "answererName" property
 * changes.
 */
package com.cyrenex.answer.binder;

import android.widget.TextView;

import com.cyrenex.answer.presenter.PostPresenter;
import com.cyrenex.common.binder.PresenterBinder;
import com.cyrenex.common.presenter.Action;

public final class AnswererNameBinder extends PresenterBinder<PostPresenter> {

    public AnswererNameBinder(PostPresenter presenter, final TextView textView) {
        super(presenter);
        add("answererName", new Action() {
            @Override
            public void execute() {
                textView.setText(getPresenter().getAnswererName());
            }
        });
    }
}
