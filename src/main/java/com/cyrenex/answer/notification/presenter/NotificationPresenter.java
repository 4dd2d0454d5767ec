/*
 * Presenter for one notification row. MultiTypeAdapter hands it each Notification through
 * onItemUpdated, it forwards the embedded post to its own PostPresenter, and its getters read
 * straight from the current notification for data binding. Every getter assumes onItemUpdated has
 * already run, and the name and avatar getters also need a non-null user.
 */
package com.cyrenex.answer.notification.presenter;

import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.notification.NotificationService;
import com.cyrenex.answer.notification.model.Notification;
import com.cyrenex.answer.presenter.PostPresenter;
import com.cyrenex.common.presenter.BasePresenter;
import com.cyrenex.common.presenter.ItemCallback;

/**
 * One notification row; postPresenter holds the notification's post.
 */
public class NotificationPresenter extends BasePresenter implements ItemCallback<Notification> {
    public final PostPresenter postPresenter = new PostPresenter();

    private Notification notification;

    /**
     * The post is set first, because the "name" listeners read it.
     */
    @Override
    public void onItemUpdated(int pos, Notification item) {
        notification = item;
        postPresenter.onItemUpdated(pos, item.post);
        notifyPropertyChanged("name");
        notifyPropertyChanged("time");
    }

    /**
     * Marks the row read here and in the read ids kept on this device.
     */
    public final void markRead() {
        // The flag is set on the object that onItemUpdated received. When the row comes from
        // MultiTypeAdapter, that is the list's own item, so a later updateUnreadCount counts it as
        // read.
        notification.read = true;
        NotificationService.INSTANCE.markRead(notification.id);
    }

    public int getType() {
        return notification.type;
    }

    public boolean getRead() {
        return notification.read;
    }

    /**
     * The user who did it: asked, answered or liked.
     */
    public User getUser() {
        return notification.user;
    }

    public String getName() {
        return notification.user.name;
    }

    public String getAvatar() {
        return notification.user.avatar;
    }

    public long getTime() {
        return notification.timestamp;
    }
}
