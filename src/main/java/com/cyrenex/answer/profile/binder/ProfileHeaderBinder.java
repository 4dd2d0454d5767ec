/*
 * Binds the header row of a profile list to a FriendPresenter. Avatar and name go through their
 * own binders. The add button and the ask link follow presenter properties, and their clicks
 * either call back into the presenter or open the ask screen. ButterKnife.bind has to run first,
 * because every later step uses the bound fields.
 */
package com.cyrenex.answer.profile.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrenex.answer.R;
import com.cyrenex.answer.ask.AskActivity;
import com.cyrenex.answer.binder.ClickBinder;
import com.cyrenex.answer.fans.FriendAddedEvent;
import com.cyrenex.answer.friends.binder.FriendAvatarBinder;
import com.cyrenex.answer.friends.binder.FriendNameBinder;
import com.cyrenex.answer.friends.presenter.FriendPresenter;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.presenter.Action;

import org.greenrobot.eventbus.EventBus;

public class ProfileHeaderBinder extends CompositeBinder {
    @BindView(R.id.add) TextView mAdd;
    @BindView(R.id.image) SimpleDraweeView mAvatar;
    @BindView(R.id.name) TextView mName;
    @BindView(R.id.question_to) TextView mQuestionTo;

    public ProfileHeaderBinder(final FriendPresenter presenter, View root) {
        ButterKnife.bind(this, root);
        add(new FriendAvatarBinder(presenter, mAvatar));
        add(new FriendNameBinder(presenter, mName));
        presenter.addListener("isFriend", new Action() {
            @Override public void execute() {
                // The button reads "added" when the two users are already friends, and "add"
                // otherwise.
                mAdd.setText(presenter.getIsFriend() ? R.string.added : R.string.add);
            }
        });
        presenter.addListener("addFriendSuccess", new Action() {
            @Override public void execute() {
                // Broadcasts the friend's id on the default EventBus so that subscribers to
                // FriendAddedEvent elsewhere can update.
                FriendAddedEvent event = new FriendAddedEvent(presenter.getId());
                EventBus.getDefault().post(event);
            }
        });
        presenter.addListener("sex", new Action() {
            @Override public void execute() {
                // A sex of 1 picks the "him" wording and 2 picks "her"; any other value falls back
                // to "it".
                if (presenter.getSex() == 1) {
                    mQuestionTo.setText(R.string.ask_to_him);
                } else if (presenter.getSex() == 2) {
                    mQuestionTo.setText(R.string.ask_to_her);
                } else {
                    mQuestionTo.setText(R.string.ask_to_it);
                }
            }
        });
        add(new ClickBinder(mAdd, new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Clicking while already friends does nothing, so addFriend is only requested from
                // the not-added state.
                if (!presenter.getIsFriend()) {
                    presenter.addFriend();
                }
            }
        }));
        add(new ClickBinder(mQuestionTo, new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Opens the ask screen for this header's user, using the context of the clicked
                // view.
                AskActivity.start(v.getContext(), presenter.getUser());
            }
        }));
    }
}
