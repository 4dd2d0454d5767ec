/*
 * Keeps a friend's avatar view in step with its presenter, through an action registered under the
 * key "avatar".
 */
package com.cyrenex.answer.friends.binder;

import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrenex.answer.R;
import com.cyrenex.answer.friends.presenter.FriendPresenter;
import com.cyrenex.common.binder.PresenterBinder;
import com.cyrenex.common.presenter.Action;

public final class FriendAvatarBinder extends PresenterBinder<FriendPresenter> {
    public FriendAvatarBinder(final FriendPresenter presenter, final SimpleDraweeView avatarView) {
        super(presenter);
        add("avatar", new Action() {
            @Override
            public final void execute() {
                // TextUtils.isEmpty is true for null as well as an empty string, so a missing
                // avatar shows the ic_avatar_null placeholder instead of loading an empty URI.
                if (TextUtils.isEmpty(presenter.getAvatar())) {
                    avatarView.setImageResource(R.drawable.ic_avatar_null);
                } else {
                    avatarView.setImageURI(presenter.getAvatar());
                }
            }
        });
    }
}
