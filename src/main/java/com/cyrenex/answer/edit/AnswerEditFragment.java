/*
 * Answer editor screen: bindViews builds the presenter from the question-id argument and registers
 * the binder, then afterBind hands the question text to the presenter.
 */
package com.cyrenex.answer.edit;

import android.view.View;

import com.cyrenex.answer.R;
import com.cyrenex.answer.edit.binder.AnswerEditBinder;
import com.cyrenex.answer.edit.presenter.AnswerEditPresenter;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.fragment.BindingFragment;

public class AnswerEditFragment extends BindingFragment {

    private AnswerEditPresenter presenter;

    @Override
    protected final int getLayoutId() {
        return R.layout.fg_answer_edit;
    }

    @Override
    protected final void bindViews(View root, CompositeBinder compositeBinder) {
        // getLong returns 0 when the argument is missing, so a start without an id yields a
        // presenter for question 0.
        final long questionId = getArguments().getLong("questionId");
        presenter = new AnswerEditPresenter(questionId);

        compositeBinder.add(new AnswerEditBinder(this, presenter, root));
    }

    @Override
    protected final void afterBind() {
        final String question = getArguments().getString("question");
        // This runs after bindViews, which is what guarantees the presenter is non-null here.
        presenter.setQuestion(question);
    }
}
