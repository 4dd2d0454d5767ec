/*
 * Wires the question-editing screen to a QuestionEditPresenter and picks its behaviour by whether
 * the presenter has a uid. With a uid, the title bar's right button stores the text and submits it
 * through the presenter, and a successful submit is posted as a UidEvent on EventBus. Without one,
 * the button opens SendQuestionActivity with the text and anonymous flag, and this binder
 * subscribes itself to UidEvent so that an event with an empty uid finishes the host activity. In
 * both modes a character counter, a discard-edit handler and a two-way link between the anonymous
 * CheckBox and the presenter are added.
 */
package com.cyrenex.answer.edit.binder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrenex.answer.R;
import com.cyrenex.answer.ask.model.AskParam;
import com.cyrenex.answer.binder.EditDiscardBinder;
import com.cyrenex.answer.binder.PostSuccessBinder;
import com.cyrenex.answer.edit.presenter.QuestionEditPresenter;
import com.cyrenex.answer.send.SendQuestionActivity;
import com.cyrenex.answer.widget.TitleBar;
import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.fragment.BaseFragment;
import com.cyrenex.common.presenter.Action;
import com.cyrenex.common.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionEditBinder extends CompositeBinder {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.edit)
    EditText mEditText;

    @BindView(R.id.text_limit)
    TextView mLimit;

    @BindView(R.id.anonymous)
    CheckBox mAnonymous;

    /**
     * Kept for onMessageEvent, which needs the fragment's activity after construction.
     */
    BaseFragment fragment;

    public QuestionEditBinder(final BaseFragment fragment,
                              final QuestionEditPresenter presenter,
                              View root) {

        // Must run first, because the binders and listeners below capture the bound views.
        ButterKnife.bind(this, root);
        this.fragment = fragment;

        // Only one of the two branches below is installed, chosen once here from the presenter's
        // uid.
        if (!presenter.isUidEmpty()) {
            presenter.addListener("success", new Action() {
                @Override
                public void execute() {
                    // The listener runs on any "success" change, so only a true value posts the
                    // event.
                    if (presenter.getSuccess()) {
                        EventBus.getDefault().post(new UidEvent(presenter.getUid()));
                    }
                }
            });

            add(new PostSuccessBinder(fragment, presenter, R.string.question_send_success));

        } else {
            add(new Binder() {
                @Override
                public void bind() {
                    // Registration follows bind and unbind, so onMessageEvent receives UidEvents
                    // only while this binder is bound.
                    EventBus.getDefault().register(QuestionEditBinder.this);
                }

                @Override
                public void unbind() {
                    EventBus.getDefault().unregister(QuestionEditBinder.this);
                }
            });
        }

        add(new TextLimitBinder(mEditText, mLimit));

        add(new EditDiscardBinder(fragment, mTitleBar, mEditText));

        add(new Binder() {
            @Override
            public void bind() {
                mTitleBar.setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String s = mEditText.getText().toString();

                        // Without a uid nothing is submitted here; the text and anonymous flag are
                        // handed to SendQuestionActivity, and no empty-text check is made first.
                        if (presenter.isUidEmpty()) {
                            SendQuestionActivity.start(fragment.getActivity(),
                                    new AskParam(mEditText.getText().toString(), presenter.getAnonymous()));

                        } else {
                            presenter.setQuestion(s);
                            presenter.submit();
                        }
                    }
                });
            }

            @Override
            public void unbind() {
                mTitleBar.setRightOnClickListener(null);
            }
        });

        presenter.addListener("anonymous", new Action() {
            @Override
            public void execute() {
                Drawable drawable = null;
                if (presenter.getAnonymous()) {
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // bounds are set to its minimum size first.
                    drawable = mAnonymous.getResources().getDrawable(R.drawable.ic_right_white);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                }

                // When anonymous is false, drawable stays null, which removes any right-hand check
                // mark.
                mAnonymous.setCompoundDrawables(null, null, drawable, null);
            }
        });

        add(new Binder() {
            @Override
            public void bind() {
                mAnonymous.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // setAnonymous notifies only on an actual change, so the "anonymous"
                        // listener above runs once per toggle.
                        presenter.setAnonymous(isChecked);
                    }
                });
            }

            @Override
            public void unbind() {
                mAnonymous.setOnCheckedChangeListener(null);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UidEvent e) {
        // Only an event whose uid is empty closes the activity; events that carry a uid are
        // ignored.
        if (StringUtils.isEmpty(e.uid)) {
            fragment.getActivity().finish();
        }
    }
}
