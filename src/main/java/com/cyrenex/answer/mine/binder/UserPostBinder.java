/*
 * Binds one row of the user's post list. Once ButterKnife has filled the question, time and answer
 * views, it adds child binders for the question text, the answerer and time, and the expandable
 * answer, plus a DetailClickBinder on the row root.
 */
package com.cyrenex.answer.mine.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrenex.answer.R;
import com.cyrenex.answer.binder.AnswerBinder;
import com.cyrenex.answer.binder.AnswererTimeBinder;
import com.cyrenex.answer.binder.DetailClickBinder;
import com.cyrenex.answer.binder.QuestionBinder;
import com.cyrenex.answer.mine.presenter.UserPostsPresenter;
import com.cyrenex.answer.presenter.PostPresenter;
import com.cyrenex.answer.widget.ExpandableTextView;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.presenter.ItemContainer;

public class UserPostBinder extends CompositeBinder {

    PostPresenter presenter;
    @BindView(R.id.question)
    TextView mQuestion;

    @BindView(R.id.time)
    TextView mTime;

    @BindView(R.id.answer)
    ExpandableTextView mAnswer;

    /**
     * The warning is suppressed because container arrives as a raw ItemContainer.
     */
    @SuppressWarnings("unchecked")
    public UserPostBinder(ItemContainer container, PostPresenter presenter, View root) {
        this.presenter = presenter;
        // Views must be bound before the child binders are built, because each child receives a
        // view field that would otherwise still be null.
        ButterKnife.bind(this, root);
        add(new QuestionBinder(presenter, mQuestion));
        add(new AnswererTimeBinder(presenter, mTime));
        // The container must be a UserPostsPresenter, and its expandedIds set is shared by every
        // item's AnswerBinder. Any other container throws ClassCastException.
        add(new AnswerBinder(((UserPostsPresenter) container).expandedIds, presenter, mAnswer));
        add(new DetailClickBinder(presenter, root));
    }
}
