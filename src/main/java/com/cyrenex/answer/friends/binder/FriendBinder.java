/*
 * Binds one friend row: it looks up the avatar and name views, then adds a name binder, an avatar
 * binder and a click binder that share one FriendPresenter, so a tap opens that friend's profile.
 */
package com.cyrenex.answer.friends.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrenex.answer.R;
import com.cyrenex.answer.binder.ClickBinder;
import com.cyrenex.answer.friends.presenter.FriendPresenter;
import com.cyrenex.answer.profile.ProfileActivity;
import com.cyrenex.common.binder.CompositeBinder;

public class FriendBinder extends CompositeBinder {
    @BindView(R.id.image)
    SimpleDraweeView mAvatar;
    @BindView(R.id.name)
    TextView mName;

    public FriendBinder(final FriendPresenter presenter, View rootView) {
        // Must run first: it fills mName and mAvatar, which the child binders below would
        // otherwise receive as null.
        ButterKnife.bind(this, rootView);
        add(new FriendNameBinder(presenter, mName));
        add(new FriendAvatarBinder(presenter, mAvatar));
        add(new ClickBinder(rootView, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ProfileActivity.start(v.getContext(), presenter.getUser());
            }
        }));
    }
}
