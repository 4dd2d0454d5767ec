/*
 * Shows the friends page from layout fg_friends: bindViews wires a new FriendsPresenter into a
 * FriendsBinder, and afterBind then starts loading through that same presenter.
 */
package com.cyrenex.answer.friends;

import android.view.View;

import com.cyrenex.answer.R;
import com.cyrenex.answer.friends.binder.FriendsBinder;
import com.cyrenex.answer.friends.presenter.FriendsPresenter;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.fragment.BindingFragment;

public class FriendsFragment extends BindingFragment {
    FriendsPresenter presenter;

    @Override
    protected final int getLayoutId() {
        return R.layout.fg_friends;
    }

    @Override
    protected final void bindViews(View rootView, CompositeBinder outBinder) {
        presenter = new FriendsPresenter();
        outBinder.add(new FriendsBinder(this, presenter, rootView));
    }

    @Override
    protected final void afterBind() {
        // presenter is assigned only in bindViews, so if that has not run this call throws
        // NullPointerException.
        presenter.loadPage();
    }
}
