/*
 * Supplies the adapter with everything one friend row needs. That is an inflated item_send view, a
 * new FriendPresenter per row as the item callback, and a SendFriendItemBinder that joins the two
 * with the list's container.
 */
package com.cyrenex.answer.send.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrenex.answer.R;
import com.cyrenex.answer.friends.presenter.FriendPresenter;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.send.binder.SendFriendItemBinder;
import com.cyrenex.answer.send.presenter.SendQuestionPresenter;
import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.presenter.ItemCallback;
import com.cyrenex.common.presenter.ItemContainer;
import com.cyrenex.common.view.BaseViewFactory;

public final class SendFriendItemFactory extends BaseViewFactory<User> {

    @Override
    public final View createView(ViewGroup parent) {
        final Context context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Passing false with the parent gives layout params from the parent but leaves attaching
        // the view to the list.
        return inflater.inflate(R.layout.item_send, parent, false);
    }

    @Override
    public final ItemCallback<User> createCallback() {
        return new FriendPresenter();
    }

    @Override
    public final Binder createBinder(
            View rootView,
            ItemContainer<User> container,
            ItemCallback<User> callback) {
        // Both casts rely on the callback coming from createCallback above and on the container
        // being the SendQuestionPresenter that the list adapter was built from.
        return new SendFriendItemBinder(
                (FriendPresenter) callback,
                rootView,
                (SendQuestionPresenter) container);
    }
}
