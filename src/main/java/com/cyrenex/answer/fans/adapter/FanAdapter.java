/*
 * Builds rows for User items in the fans list: each row is an inflated item_fans view, gets its
 * own FriendPresenter as callback, and is bound by a FanBinder.
 */
package com.cyrenex.answer.fans.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrenex.answer.R;
import com.cyrenex.answer.fans.binder.FanBinder;
import com.cyrenex.answer.friends.presenter.FriendPresenter;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.presenter.ItemCallback;
import com.cyrenex.common.presenter.ItemContainer;
import com.cyrenex.common.view.BaseViewFactory;

public final class FanAdapter extends BaseViewFactory<User> {
    @Override
    public final View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fans, parent, false);
    }

    @Override
    public final ItemCallback<User> createCallback() {
        return new FriendPresenter();
    }

    @Override
    public final Binder createBinder(View view,
            ItemContainer<User> container,
            ItemCallback<User> callback) {
        // The cast holds only for callbacks made by createCallback; any other ItemCallback type
        // throws ClassCastException.
        return new FanBinder((FriendPresenter) callback, view);
    }
}
