/*
 * Supplies the view, callback and binder for User rows in a multi-type list. Each row inflates
 * item_profile, receives a new FriendPresenter as its callback, and is bound by a
 * ProfileHeaderBinder.
 */
package com.cyrenex.answer.profile.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrenex.answer.R;
import com.cyrenex.answer.friends.presenter.FriendPresenter;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.profile.binder.ProfileHeaderBinder;
import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.presenter.ItemCallback;
import com.cyrenex.common.presenter.ItemContainer;
import com.cyrenex.common.view.BaseViewFactory;

public final class ProfileHeaderAdapter extends BaseViewFactory<User> {
    @Override public final View createView(ViewGroup parent) {
        // Passing false for attachToRoot makes parent supply only the layout params; the view is
        // not added to it here.
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_profile, parent, false);
    }

    @Override public final ItemCallback<User> createCallback() {
        return new FriendPresenter();
    }

    @Override
    public final Binder createBinder(View view, ItemContainer<User> container, final ItemCallback<User> callback) {
        // The cast assumes the callback came from createCallback above, and it throws
        // ClassCastException for any other ItemCallback.
        return new ProfileHeaderBinder((FriendPresenter) callback, view);
    }

}
