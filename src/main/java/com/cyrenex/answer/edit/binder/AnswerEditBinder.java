/*
 * Wires the answer-editing screen's views to an AnswerEditPresenter by composing child binders: a
 * post-success handler, a discard-edit handler, a submit handler on the title bar's right button,
 * and a remaining-character counter. The question text view follows the presenter through a
 * "question" property listener. The presenter owns the answer text and the network submit, and
 * this class only reads the EditText when the button is clicked and forwards the text.
 */
package com.cyrenex.answer.edit.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrenex.answer.Application;
import com.cyrenex.answer.R;
import com.cyrenex.answer.binder.EditDiscardBinder;
import com.cyrenex.answer.binder.PostSuccessBinder;
import com.cyrenex.answer.edit.presenter.AnswerEditPresenter;
import com.cyrenex.answer.widget.TitleBar;
import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.fragment.BaseFragment;
import com.cyrenex.common.presenter.Action;

public class AnswerEditBinder extends CompositeBinder {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.edit)
    EditText mEditText;

    @BindView(R.id.question)
    TextView mQuestion;

    @BindView(R.id.text_limit)
    TextView mLimit;

    public AnswerEditBinder(BaseFragment fragment,
                            final AnswerEditPresenter presenter,
                            View root) {
        // Fills the four @BindView fields from root; it must run before the child binders below
        // are built, because they receive those view references.
        ButterKnife.bind(this, root);

        add(new PostSuccessBinder(fragment, presenter, R.string.answer_send_success));

        add(new EditDiscardBinder(fragment, mTitleBar, mEditText));

        add(new Binder() {
            @Override
            public void bind() {
                mTitleBar.setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String s = mEditText.getText().toString();
                        // An empty answer never reaches the presenter; the click shows a short
                        // toast instead of calling setAnswer and submit.
                        if (TextUtils.isEmpty(s)) {
                            Toast.makeText(Application.getInstance(), "答案不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            // setAnswer must come before submit, which sends whatever answer the
                            // presenter currently holds.
                            presenter.setAnswer(s);
                            presenter.submit();
                        }
                    }
                });
            }

            @Override
            public void unbind() {
                // Clearing the listener on unbind stops the title bar from calling into the
                // presenter after this binder is torn down.
                mTitleBar.setRightOnClickListener(null);
            }
        });

        // Runs on each presenter.setQuestion call, since that setter notifies the "question"
        // property.
        presenter.addListener("question", new Action() {
            @Override
            public void execute() {
                mQuestion.setText(presenter.getQuestion());
            }
        });

        add(new TextLimitBinder(mEditText, mLimit));
    }
}
