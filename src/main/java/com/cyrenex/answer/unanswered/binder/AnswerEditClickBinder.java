/*
 * Makes a row's root view open the answer editor for that row's post, passing the presenter's id
 * and question.
 */
package com.cyrenex.answer.unanswered.binder;

import android.view.View;

import com.cyrenex.answer.binder.ClickBinder;
import com.cyrenex.answer.edit.AnswerEditActivity;
import com.cyrenex.answer.presenter.PostPresenter;

public final class AnswerEditClickBinder extends ClickBinder {

	public AnswerEditClickBinder(final PostPresenter presenter, View root) {
		super(root, new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// id and question are read at click time, so they reflect whatever post the
				// presenter holds then.
				AnswerEditActivity.start(v.getContext(), presenter.getId(), presenter.getQuestion());
			}
		});
	}
}
