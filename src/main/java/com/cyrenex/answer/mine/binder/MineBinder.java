/*
 * Connects the profile layout to a MinePresenter. The constructor first binds the annotated view
 * fields. It then adds child binders: five ClickBinders that open the invite, friends, friend
 * search, fans and my-answers screens, and one that copies the id to the clipboard on tap. It also
 * registers presenter listeners keyed "popId", "name" and "avatar" that copy those values into the
 * views; these go straight to the presenter rather than being added as child binders.
 */
package com.cyrenex.answer.mine.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrenex.answer.Application;
import com.cyrenex.answer.R;
import com.cyrenex.answer.binder.ClickBinder;
import com.cyrenex.answer.fans.FansActivity;
import com.cyrenex.answer.friends.FriendsActivity;
import com.cyrenex.answer.mine.MineAnswersActivity;
import com.cyrenex.answer.mine.presenter.MinePresenter;
import com.cyrenex.answer.search.SearchFriendsActivity;
import com.cyrenex.answer.wxapi.WXEntryActivity;
import com.cyrenex.common.activity.IntentBuilder;
import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.log.Logger;
import com.cyrenex.common.presenter.Action;
import com.cyrenex.common.util.ClipboardUtils;

public class MineBinder extends CompositeBinder {
    @BindView(R.id.name)
    TextView mName;

    @BindView(R.id.add)
    View mAddFriend;

    @BindView(R.id.image)
    SimpleDraweeView mAvatar;

    @BindView(R.id.friend)
    View mFriend;

    @BindView(R.id.added)
    View mFriendAdded;

    @BindView(R.id.invite)
    View mInvite;

    @BindView(R.id.answered)
    View mAnswered;

    @BindView(R.id.pop_id)
    TextView mPopId;
    /**
     * Kept so that the debug-only clear action can reach the presenter after construction.
     */
    private MinePresenter presenter;

    public MineBinder(final MinePresenter presenter, View view) {
        // Must run before any add call below, because each ClickBinder and listener is given or
        // reads these view fields, which stay null until ButterKnife fills them.
        ButterKnife.bind(this, view);
        this.presenter = presenter;

        add(new ClickBinder(mInvite, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Only this entry passes an extra, "from" set to "app"; the other four entries
                // start their activities with no extras.
                new IntentBuilder(WXEntryActivity.class)
                        .withStringExtra("from", "app")
                        .start(v.getContext());
            }
        }));

        add(new ClickBinder(mFriend, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                new IntentBuilder(FriendsActivity.class).start(v.getContext());
            }
        }));

        add(new ClickBinder(mAddFriend, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                new IntentBuilder(SearchFriendsActivity.class).start(v.getContext());
            }
        }));

        add(new ClickBinder(mFriendAdded, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                new IntentBuilder(FansActivity.class).start(v.getContext());
            }
        }));

        add(new ClickBinder(mAnswered, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                new IntentBuilder(MineAnswersActivity.class).start(v.getContext());
            }
        }));

        // Under the key "popId", copies getPopId into the id text view each time the action runs.
        presenter.addListener("popId", new Action() {
            @Override
            public void execute() {
                mPopId.setText(presenter.getPopId());
            }
        });

        // The id click listener is set in bind and cleared in unbind, so a tap copies only while
        // the binder is bound. The id is read at tap time, not captured here.
        add(new Binder() {
            @Override
            public final void bind() {
                mPopId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        ClipboardUtils.copy(presenter.getPopId());
                        // The toast is built on the application context rather than the clicked
                        // view's context.
                        Toast.makeText(Application.getInstance(), "id已复制到剪切板", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public final void unbind() {
                mPopId.setOnClickListener(null);
            }
        });

        presenter.addListener("name", new Action() {
            @Override
            public void execute() {
                mName.setText(presenter.getName());
            }
        });

        presenter.addListener("avatar", new Action() {
            @Override
            public void execute() {
                // TextUtils.isEmpty is true for both null and "", so either case shows the
                // ic_avatar_null drawable instead of handing an empty URI to the SimpleDraweeView.
                if (TextUtils.isEmpty(presenter.getAvatar())) {
                    mAvatar.setImageResource(R.drawable.ic_avatar_null);
                } else {
                    mAvatar.setImageURI(presenter.getAvatar());
                }
            }
        });
    }

    /**
     * Wired by MineBinder_ViewBinding to the view with id clear, behind a debouncing listener.
     */
    @OnClick(R.id.clear)
    void clear() {
        // Clearing the user is only allowed in debuggable builds
        if(Logger.isDebuggable(Application.getInstance())) {
            presenter.clearUser();
        }
    }
}
