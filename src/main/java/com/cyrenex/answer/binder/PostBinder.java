/*
 * Binds one post's view: it fills the child view fields, then adds child binders for avatar,
 * answerer name, question, time and answer, and registers listeners for star count, starred state,
 * post and questioner name. What differs between screens comes from PostBinderConfig: the
 * collapsed line count, whether the item opens the detail screen, whether a star tap posts a
 * DetailParams event on the default EventBus, and whether the questioner name is shown. A star tap
 * toggles through the presenter and then reads the new state back.
 */
package com.cyrenex.answer.binder;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrenex.answer.R;
import com.cyrenex.answer.config.PostBinderConfig;
import com.cyrenex.answer.detail.DetailParams;
import com.cyrenex.answer.filter.LongIdSet;
import com.cyrenex.answer.presenter.PostPresenter;
import com.cyrenex.answer.profile.ProfileActivity;
import com.cyrenex.answer.widget.ExpandableTextView;
import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.presenter.Action;

import org.greenrobot.eventbus.EventBus;

public class PostBinder extends CompositeBinder {

    @BindView(R.id.image)
    SimpleDraweeView mAvatar;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.question)
    TextView mQuestion;
    @BindView(R.id.answer)
    ExpandableTextView mAnswer;
    @BindView(R.id.star)
    ImageView mStar;
    @BindView(R.id.star_count)
    TextView mStarCount;
    @BindView(R.id.questioner)
    TextView mQuestionerName;

    /**
     * Swaps in the animated star drawable and starts it; the cast relies on animate_star being an
     * AnimationDrawable. It is posted to the view's queue, so it runs after the click handler
     * returns.
     */
    private Runnable starAnimation = new Runnable() {
        @Override
        public void run() {
            mStar.setImageResource(R.drawable.animate_star);
            AnimationDrawable starAnimationDrawable = (AnimationDrawable) mStar.getDrawable();
            starAnimationDrawable.start();
        }
    };

    public PostBinder(LongIdSet expandedIds, PostPresenter presenter, View view) {
        // FEED is the config used when a caller gives none.
        this(expandedIds, presenter, view, PostBinderConfig.FEED);
    }

    public PostBinder(final LongIdSet expandedIds, final PostPresenter presenter, final View view,
            final PostBinderConfig config) {
        // Must run first: every annotated field below is null until ButterKnife fills it from the
        // view.
        ButterKnife.bind(this, view);
        mAnswer.setMaxCollapsedLines(config.maxCollapsedLines);
        add(new AvatarBinder(presenter, mAvatar));
        add(new AnswererNameBinder(presenter, mName));
        add(new QuestionBinder(presenter, mQuestion));
        add(new AnswererTimeBinder(presenter, mTime));
        add(new AnswerBinder(expandedIds, presenter, mAnswer));
        presenter.addListener("starCount", new Action() {
            @Override
            public void execute() {
                // A count of 0 or less shows an empty label instead of "0".
                if (presenter.getStarCount() > 0) {
                    mStarCount.setText(String.valueOf(presenter.getStarCount()));
                } else {
                    mStarCount.setText("");
                }
            }
        });
        presenter.addListener("stared", new Action() {
            @Override
            public void execute() {
                if (presenter.getStared()) {
                    mStarCount.setTextColor(mStarCount.getResources().getColor(R.color.bg_app));
                    mStar.setImageResource(R.drawable.ic_hand_10);
                } else {
                    mStarCount.setTextColor(mStarCount.getResources().getColor(R.color.gray));
                    mStar.setImageResource(R.drawable.ic_star);
                }
            }
        });
        presenter.addListener("post", new Action() {
            private Binder binder;

            @Override
            public void execute() {
                // The first "post" change adds and binds the one DetailClickBinder while items are
                // clickable; it reads the presenter's post at click time.
                if (config.itemClickable && binder == null){
                    binder = new DetailClickBinder(presenter, view);
                    add(binder);
                    binder.bind();
                }
            }
        });
        add(new ClickBinder(mStar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getStared is read after the toggle, so the animation plays only when the tap
                // turned the star on, and the event carries the new state.
                presenter.toggleStar();
                if (presenter.getStared()) {
                    v.post(starAnimation);
                }
                if(config.fireStarEvent){
                    EventBus.getDefault().post(new DetailParams(presenter.getId(), presenter.getStared()));
                }
            }
        }) {
            // Along with the click listener, any star animation still queued is dropped, so it
            // does not run after unbind.
            @Override
            public void unbind() {
                super.unbind();
                view.removeCallbacks(starAnimation);
            }
        });
        if (config.showQuestionerName) {
            presenter.addListener("questionerName", new Action() {
                @Override
                public void execute() {
                    // An anonymous question hides the name with INVISIBLE, which keeps its space
                    // in the layout, the same as when showQuestionerName is off.
                    if (!presenter.isAnonymous()) {
                        mQuestionerName.setVisibility(View.VISIBLE);
                        String questionName = mQuestionerName.getResources().getString(R.string.questioner_name, presenter.getQuestionerName());
                        mQuestionerName.setText(questionName);
                    } else {
                        mQuestionerName.setVisibility(View.INVISIBLE);
                    }
                }
            });
        } else {
            mQuestionerName.setVisibility(View.INVISIBLE);
        }
        add(new ClickBinder(mQuestionerName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a name with no questioner does nothing; this click binder is added even
                // when the name is hidden.
                if (presenter.getQuestioner() != null) {
                    ProfileActivity.start(mQuestionerName.getContext(), presenter.getQuestioner());
                }
            }
        }));
    }
}
