/*
 * Plugs notification rows into the multi-type adapter. It inflates the row layout, creates a fresh
 * NotificationPresenter for each row and pairs it with a NotificationBinder.
 */
package com.cyrenex.answer.notification.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrenex.answer.R;
import com.cyrenex.answer.notification.binder.NotificationBinder;
import com.cyrenex.answer.notification.model.Notification;
import com.cyrenex.answer.notification.presenter.NotificationPresenter;
import com.cyrenex.answer.notification.presenter.NotificationsPresenter;
import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.presenter.ItemCallback;
import com.cyrenex.common.presenter.ItemContainer;
import com.cyrenex.common.view.BaseViewFactory;

public final class NotificationItem extends BaseViewFactory<Notification> {
    @Override
    public View createView(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification, parent, false);
    }

    @Override
    public ItemCallback<Notification> createCallback() {
        return new NotificationPresenter();
    }

    @Override
    public Binder createBinder(View view, ItemContainer<Notification> container, ItemCallback<Notification> callback) {
        // The casts hold only when the callback came from createCallback and the container is the
        // NotificationsPresenter the adapter was built with, and anything else throws
        // ClassCastException.
        return new NotificationBinder((NotificationPresenter) callback, (NotificationsPresenter) container, view);
    }
}
