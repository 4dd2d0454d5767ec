/*
 * Builds each friend row for the list: createView inflates item_friend, createCallback gives the
 * row a fresh FriendPresenter, and createBinder ties that presenter to the row's views through a
 * FriendBinder.
 */
package com.cyrenex.answer.friends.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrenex.answer.R;
import com.cyrenex.answer.friends.binder.FriendBinder;
import com.cyrenex.answer.friends.presenter.FriendPresenter;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.presenter.ItemCallback;
import com.cyrenex.common.presenter.ItemContainer;
import com.cyrenex.common.view.BaseViewFactory;

public final class FriendItemFactory extends BaseViewFactory<User> {
    @Override
    public final View createView(ViewGroup parent) {
        // Passing parent with attachToRoot false applies its layout params but leaves attaching
        // the row to the caller.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend, parent, false);
    }

    @Override
    public final ItemCallback<User> createCallback() {
        return new FriendPresenter();
    }

    @Override
    public final Binder createBinder(View itemView, ItemContainer<User> itemContainer, ItemCallback<User> itemCallback) {
        // The cast holds only for callbacks made by createCallback; any other ItemCallback type
        // throws ClassCastException.
        return new FriendBinder((FriendPresenter) itemCallback, itemView);
    }
}
