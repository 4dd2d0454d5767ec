/*
 * Makes one row of the send-question friend list: a friend's name next to a checkbox that tracks
 * whether that friend is in the send presenter's chosen set. Views are bound first, then the name
 * binder and the inner click binder are added to this composite. The row's FriendPresenter
 * supplies the friend id and SendQuestionPresenter holds the choices. Clicking the row or the box
 * writes through setChosen, and the box is refreshed from isChosen whenever the row's id changes.
 */
package com.cyrenex.answer.send.binder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrenex.answer.R;
import com.cyrenex.answer.friends.binder.FriendNameBinder;
import com.cyrenex.answer.friends.presenter.FriendPresenter;
import com.cyrenex.answer.send.presenter.SendQuestionPresenter;
import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.presenter.Action;

public class SendFriendItemBinder extends CompositeBinder {
    @BindView(R.id.check)
    CheckBox mCheckBox;
    @BindView(R.id.name)
    TextView mName;

    public SendFriendItemBinder(final FriendPresenter friendPresenter,
                                final View view,
                                final SendQuestionPresenter sendPresenter) {
        ButterKnife.bind(this, view);

        add(new FriendNameBinder(friendPresenter, mName));

        // Runs when the row's friend id changes, so the box shows the chosen state of whichever
        // friend the row holds now. setChecked calls the checked-change listener only if the state
        // actually flips, and that listener then writes back the value the set already holds.
        friendPresenter.addListener("id", new Action() {
            @Override
            public final void execute() {
                String friendId = friendPresenter.getId();
                boolean isChosen = sendPresenter.isChosen(friendId);
                mCheckBox.setChecked(isChosen);
            }
        });

        add(new Binder() {
            @Override
            public final void bind() {
                // A tap anywhere on the row is forwarded to the checkbox, so row and box toggle
                // the same state.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        mCheckBox.performClick();
                    }
                });
                // performClick toggles the box, and this listener records the new state in the
                // send presenter's set.
                mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        String friendId = friendPresenter.getId();
                        sendPresenter.setChosen(friendId, isChecked);
                    }
                });
            }

            @Override
            public final void unbind() {
                view.setOnClickListener(null);
            }
        });
    }
}
