/*
 * Keeps a friend's name view in step with its presenter: the action registered under the key
 * "name" sets the text to presenter.getName() each time it runs.
 */
package com.cyrenex.answer.friends.binder;

import android.widget.TextView;

import com.cyrenex.answer.friends.presenter.FriendPresenter;
import com.cyrenex.common.binder.PresenterBinder;
import com.cyrenex.common.presenter.Action;

public final class FriendNameBinder extends PresenterBinder<FriendPresenter> {
    public FriendNameBinder(final FriendPresenter presenter, final TextView nameView) {
        super(presenter);
        add("name", new Action() {
            @Override
            public final void execute() {
                nameView.setText(presenter.getName());
            }
        });
    }
}
