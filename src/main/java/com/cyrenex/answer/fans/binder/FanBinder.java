/*
 * Binds one fan row: FriendBinder handles the shared friend fields, while the add button calls
 * addFriend and its label follows the presenter's isFriend property.
 */
package com.cyrenex.answer.fans.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrenex.answer.R;
import com.cyrenex.answer.binder.ClickBinder;
import com.cyrenex.answer.friends.binder.FriendBinder;
import com.cyrenex.answer.friends.presenter.FriendPresenter;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.presenter.Action;

public class FanBinder extends CompositeBinder {
    @BindView(R.id.add)
    TextView mAdd;

    public FanBinder(final FriendPresenter presenter, View view) {
        // Must run before mAdd is used below, since it fills that field from the row view.
        ButterKnife.bind(this, view);

        add(new FriendBinder(presenter, view));
        add(new ClickBinder(mAdd, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Rows already marked as friends ignore clicks, so addFriend is not called again
                // from this button.
                if (!presenter.getIsFriend()) {
                    presenter.addFriend();
                }
            }
        }));
        presenter.addListener("isFriend", new Action() {
            @Override
            public final void execute() {
                mAdd.setText(presenter.getIsFriend() ? R.string.added : R.string.add);
            }
        });
    }
}
