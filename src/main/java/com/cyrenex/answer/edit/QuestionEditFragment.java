/*
 * Question editor screen that creates its presenter from the to_uid argument and registers a
 * QuestionEditBinder; afterBind does nothing.
 */
package com.cyrenex.answer.edit;

import android.view.View;

import com.cyrenex.answer.R;
import com.cyrenex.answer.edit.binder.QuestionEditBinder;
import com.cyrenex.answer.edit.presenter.QuestionEditPresenter;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.fragment.BindingFragment;

public class QuestionEditFragment extends BindingFragment {

    private QuestionEditPresenter presenter;

    @Override
    protected final int getLayoutId() {
        return R.layout.fg_question_edit;
    }

    @Override
    protected final void bindViews(View root, CompositeBinder compositeBinder) {
        // The null default means that when the argument is absent, the recipient reaches the
        // presenter as null.
        final String toUid = getArguments().getString("to_uid", null);
        presenter = new QuestionEditPresenter(toUid);
        compositeBinder.add(new QuestionEditBinder(this, presenter, root));
    }

    @Override
    protected final void afterBind() {

    }

}
