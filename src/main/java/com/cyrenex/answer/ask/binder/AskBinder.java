/*
 * Keeps the ask screen's views in step with an AskPresenter. The constructor binds the view fields
 * first, then registers presenter listeners by string key ("logout", "uid", "anonymous" and one
 * key per preset question) and adds child Binders that attach view listeners in bind and detach
 * them in unbind. Picking an option stores an Ask on the presenter, and send then either opens
 * SendQuestionActivity or calls submitAsk. The hasRecipient flag is set by the uid listener and
 * read on every reset path. It decides between posting a PagerEnabledEvent and showing the back
 * button.
 */
package com.cyrenex.answer.ask.binder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.cyrenex.answer.Application;
import com.cyrenex.answer.R;
import com.cyrenex.answer.ask.AskFragment;
import com.cyrenex.answer.ask.model.Ask;
import com.cyrenex.answer.ask.presenter.AskPresenter;
import com.cyrenex.answer.binder.BackButtonBinder;
import com.cyrenex.answer.binder.PostSuccessBinder;
import com.cyrenex.answer.edit.QuestionEditActivity;
import com.cyrenex.answer.main.NewIntentEvent;
import com.cyrenex.answer.main.PagerEnabledEvent;
import com.cyrenex.answer.send.SendQuestionActivity;
import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.util.StringUtils;
import com.cyrenex.common.presenter.Action;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Drives the ask screen. Picking a preset question moves it to the chosen state: options dimmed,
 * send, anonymous and close shown, change hidden. Close, a new intent or a send without a
 * recipient moves it back to the browse state. The browse-state reset appears three times in this
 * class, so keep the copies in sync.
 */
public class AskBinder extends CompositeBinder {

    @BindView(R.id.close)
    View mClose;

    @BindView(R.id.back)
    View mBack;

    /**
     * Every child of this group is cast to TextView in the reset and dim loops, and the child at
     * index 0 is never recolored, so the children's order and type matter when the layout changes.
     */
    @BindView(R.id.questions)
    RadioGroup mRadioGroup;

    @BindView(R.id.question_custom)
    RadioButton mCustom;

    /**
     * Its tag holds the id of the loaded question, and the checked-change listener reads that tag
     * back as the Ask id. Until the firstQuestion listener has run, the tag is unset.
     */
    @BindView(R.id.question_one)
    RadioButton mFirst;

    @BindView(R.id.question_two)
    RadioButton mSecond;

    @BindView(R.id.question_three)
    RadioButton mThird;

    @BindView(R.id.question_four)
    RadioButton mFourth;

    @BindView(R.id.send)
    View mSend;

    @BindView(R.id.change)
    View mChange;

    @BindView(R.id.anonymous)
    CheckBox mAnonymous;

    @BindView(R.id.question_to)
    TextView mQuestionTo;

    /**
     * Assigned once in the constructor and read by all the listeners below.
     */
    private AskPresenter presenter;
    // true when the question is addressed to a specific user (uid set)
    private boolean hasRecipient = false;

    /**
     * ButterKnife.bind must run first, because every listener registered below dereferences the
     * bound view fields.
     */
    public AskBinder(final AskFragment fragment, final AskPresenter presenter,  final View view) {
        ButterKnife.bind(this, view);
        this.presenter = presenter;

        add(new PostSuccessBinder(fragment, presenter, R.string.question_send_success));
        // On logout a long toast is shown, and 500 ms later ProcessPhoenix restarts the app
        // process. fragment.getActivity() is read when the runnable fires, not when the listener
        // is registered.
        presenter.addListener("logout", new Action() {
            @Override
            public void execute() {
                Toast.makeText(Application.getInstance().getApplicationContext(), "登录信息失效，请重新登录", Toast.LENGTH_LONG).show();
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ProcessPhoenix.triggerRebirth(fragment.getActivity());
                    }
                }, 500L);
            }
        });

        // This anonymous Binder registers itself with EventBus, so NewIntentEvent reaches the
        // handler only between bind and unbind. ThreadMode.MAIN delivers it on the main thread,
        // where views may be touched.
        add(new Binder() {

            @Override
            public void bind() {
                EventBus.getDefault().register(this);
            }

            @Override
            public void unbind() {
                EventBus.getDefault().unregister(this);
            }

            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onMessageEvent(NewIntentEvent event) {
                // Returns to the browse state. With no recipient, PagerEnabledEvent(true)
                // re-enables the pager; with one, the back button is shown again instead.
                mRadioGroup.clearCheck();
                int count = mRadioGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    TextView radioButton = (TextView) mRadioGroup.getChildAt(i);
                    radioButton.setEnabled(true);
                    if (i > 0) radioButton.setTextColor(Color.parseColor("#1f1f1f"));
                }
                mChange.setVisibility(View.VISIBLE);
                mAnonymous.setVisibility(View.GONE);
                mSend.setVisibility(View.GONE);
                mClose.setVisibility(View.GONE);
                if (!hasRecipient) {
                    EventBus.getDefault().post(new PagerEnabledEvent(true));
                } else {
                    mBack.setVisibility(View.VISIBLE);
                }
            }
        });

        // An empty or null uid (TextUtils.isEmpty treats both the same) means no recipient, and
        // the label and close are hidden. Otherwise the name is formatted into
        // R.string.question_to, and back is shown and wired through a BackButtonBinder.
        presenter.runAndListen("uid", new Action() {
            @Override
            public void execute() {
                if (TextUtils.isEmpty(presenter.getUid())) {
                    hasRecipient = false;
                    mQuestionTo.setVisibility(View.GONE);
                    mClose.setVisibility(View.GONE);
                } else {
                    hasRecipient = true;
                    mQuestionTo.setVisibility(View.VISIBLE);
                    mClose.setVisibility(View.GONE);
                    mBack.setVisibility(View.VISIBLE);
                    mQuestionTo.setText(String.format(fragment.getString(R.string.question_to), presenter.getName()));
                    add(new BackButtonBinder(fragment, mBack));
                }
            }
        });


        add(new Binder() {
            @Override
            public void bind() {
                // The checked id picks one of two cases. The custom option opens the editor and
                // leaves the group unchecked; any other id moves the screen to the chosen state.
                mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (checkedId == mCustom.getId()) {
                            // When an option was checked, clearCheck reports id -1 to this same
                            // listener. That nested call takes the else branch, dims every child
                            // and finds no view for -1. The enable loop therefore has to run after
                            // clearCheck, or the options would stay dimmed.
                            mRadioGroup.clearCheck();
                            int count = mRadioGroup.getChildCount();
                            for (int i = 0; i < count; i++) {
                                TextView radioButton = (TextView) mRadioGroup.getChildAt(i);
                                radioButton.setEnabled(true);
                                if (i > 0) radioButton.setTextColor(Color.parseColor("#1f1f1f"));
                            }
                            // The editor is opened with presenter.getId(), and the custom option
                            // never remains checked.
                            QuestionEditActivity.start(view.getContext(), presenter.getId());
                        } else {
                            // dim every option, then highlight only the chosen one
                            int count = mRadioGroup.getChildCount();
                            for (int i = 0; i < count; i++) {
                                TextView radioButton = (TextView) mRadioGroup.getChildAt(i);
                                radioButton.setEnabled(false);
                                // #331f1f1f is the enabled text color 1f1f1f with a translucent
                                // alpha byte in front.
                                if (i > 0) radioButton.setTextColor(Color.parseColor("#331f1f1f"));
                            }
                            // findViewById gives null for the -1 that clearCheck sends, so the
                            // chosen-state changes below apply only to a real option.
                            RadioButton radioButton = mRadioGroup.findViewById(checkedId);
                            if (radioButton != null) {
                                radioButton.setEnabled(true);
                                radioButton.setTextColor(Color.parseColor("#1f1f1f"));
                                // The Ask takes its text from the option's label and its id from
                                // the tag set by the question listeners. An option whose tag was
                                // never set yields a null id.
                                presenter.setAsk(new Ask(radioButton.getText().toString(), (String) radioButton.getTag()));
                                if (hasRecipient) {
                                    mBack.setVisibility(View.GONE);
                                }
                                mClose.setVisibility(View.VISIBLE);
                                mChange.setVisibility(View.GONE);
                                mAnonymous.setVisibility(View.VISIBLE);
                                mSend.setVisibility(View.VISIBLE);
                                // The pager is disabled only when there is no recipient; with a
                                // recipient, the back button is hidden above instead.
                                if (!hasRecipient) {
                                    EventBus.getDefault().post(new PagerEnabledEvent(false));
                                }
                            }
                        }
                    }
                });

                // Close returns to the browse state. As in the custom branch, clearCheck comes
                // before the enable loop, so the loop's result is what remains.
                mClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRadioGroup.clearCheck();

                        int count = mRadioGroup.getChildCount();
                        for (int i = 0; i < count; i++) {
                            TextView radioButton = (TextView) mRadioGroup.getChildAt(i);
                            radioButton.setEnabled(true);
                            if (i > 0) radioButton.setTextColor(Color.parseColor("#1f1f1f"));
                        }
                        mChange.setVisibility(View.VISIBLE);
                        mAnonymous.setVisibility(View.GONE);
                        mSend.setVisibility(View.GONE);
                        mClose.setVisibility(View.GONE);
                        if (!hasRecipient) {
                            EventBus.getDefault().post(new PagerEnabledEvent(true));
                        } else {
                            mBack.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void unbind() {
                // Both listeners are detached so no callbacks reach this binder after unbind.
                mRadioGroup.setOnCheckedChangeListener(null);
                mClose.setOnClickListener(null);
            }
        });

        add(new Binder() {
            @Override
            public void bind() {
                mSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a recipient the question goes on to SendQuestionActivity. With
                        // one it is submitted through the presenter.
                        if (presenter.hasNoRecipient()) {

                            // Both the id and the text of the current ask param must be non-empty.
                            // Otherwise only a short toast is shown and nothing is sent.
                            if (StringUtils.isEmpty(presenter.getAskParam().id) || StringUtils.isEmpty(presenter.getAskParam().text)) {
                                Toast.makeText(mSend.getContext().getApplicationContext(), "发的问题为空", Toast.LENGTH_SHORT).show();
                            } else {
                                SendQuestionActivity.start(view.getContext(), presenter.getAskParam());
                                // 500 ms after SendQuestionActivity starts, the screen resets to
                                // the browse state and loadNextQuestions is called. The branch
                                // above tests presenter.hasNoRecipient(), but the reset reads the
                                // hasRecipient field.
                                view.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRadioGroup.clearCheck();
                                        int count = mRadioGroup.getChildCount();
                                        for (int i = 0; i < count; i++) {
                                            TextView radioButton = (TextView) mRadioGroup.getChildAt(i);
                                            radioButton.setEnabled(true);
                                            if (i > 0) radioButton.setTextColor(Color.parseColor("#1f1f1f"));
                                        }
                                        mChange.setVisibility(View.VISIBLE);
                                        mAnonymous.setVisibility(View.GONE);
                                        mSend.setVisibility(View.GONE);
                                        mClose.setVisibility(View.GONE);
                                        if (!hasRecipient) {
                                            EventBus.getDefault().post(new PagerEnabledEvent(true));
                                        } else {
                                            mBack.setVisibility(View.VISIBLE);
                                        }
                                        presenter.loadNextQuestions();
                                    }
                                }, 500L);
                            }
                        } else {
                            // With a recipient, the ask is submitted directly and this handler
                            // does not reset the screen.
                            presenter.submitAsk();
                        }
                    }
                });

                // Only forwards the checked state. The icon is drawn by the "anonymous" listener
                // below, not here.
                mAnonymous.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        presenter.setAnonymous(isChecked);
                    }
                });

                mChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.loadNextQuestions();
                    }
                });
            }

            @Override
            public void unbind() {
                mSend.setOnClickListener(null);
                mAnonymous.setOnCheckedChangeListener(null);
                mChange.setOnClickListener(null);
            }
        });

        // setCompoundDrawables uses the bounds already on the drawable, so they are first set from
        // its minimum width and height. When anonymous is off, the right drawable stays null,
        // which removes the icon.
        presenter.addListener("anonymous", new Action() {
            @Override
            public void execute() {

                Drawable rightDrawable = null;
                if (presenter.getAnonymous()) {
                    rightDrawable = mAnonymous.getResources().getDrawable(R.drawable.ic_right_pink);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                }
                mAnonymous.setCompoundDrawables(null, null, rightDrawable, null);
            }
        });

        // Each question listener re-enables its option, because the chosen state disables all of
        // them. It then shows the Ask text and stores the id in the tag that the checked-change
        // listener reads back.
        presenter.addListener("firstQuestion", new Action() {
            @Override
            public void execute() {
                Ask ask =  presenter.getFirstQuestion();
                mFirst.setEnabled(true);
                mFirst.setText(ask.text);
                mFirst.setTag(ask.id);
            }
        });

        presenter.addListener("secondQuestion", new Action() {
            @Override
            public void execute() {
                Ask ask =  presenter.getSecondQuestion();
                mSecond.setEnabled(true);
                mSecond.setText(ask.text);
                mSecond.setTag(ask.id);
            }
        });

        presenter.addListener("thirdQuestion", new Action() {
            @Override
            public void execute() {
                Ask ask =  presenter.getThirdQuestion();
                mThird.setEnabled(true);
                mThird.setText(ask.text);
                mThird.setTag(ask.id);
            }
        });

        presenter.addListener("fourthQuestion", new Action() {
            @Override
            public void execute() {
                Ask ask =  presenter.getFourthQuestion();
                mFourth.setEnabled(true);
                mFourth.setText(ask.text);
                mFourth.setTag(ask.id);
            }
        });
    }

}
