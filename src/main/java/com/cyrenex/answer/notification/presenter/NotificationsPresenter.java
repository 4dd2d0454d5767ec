/*
 * Loads notification pages through NotificationService and applies them on the main thread: the
 * rows are replaced on a refresh or when the list is empty, and later pages are appended. After
 * each successful page it recounts the unread rows and signals "newNotification" only when that
 * count rises. load, onScrolledToEnd and onRefresh all go through loadNotifications, whose loading
 * flag lets only one request run at a time.
 */
package com.cyrenex.answer.notification.presenter;

import android.widget.Toast;

import com.cyrenex.answer.Application;
import com.cyrenex.answer.R;
import com.cyrenex.answer.model.PageResponse;
import com.cyrenex.answer.notification.NotificationService;
import com.cyrenex.answer.notification.model.Notification;
import com.cyrenex.common.log.Logger;
import com.cyrenex.common.presenter.ListPresenter;
import com.cyrenex.common.util.ListUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * The notification list, with the read ids kept on this device merged in by NotificationService.
 */
public class NotificationsPresenter extends ListPresenter<Notification> {
    /**
     * Unread count from the last recount. It starts at 0, so the first page that has any unread
     * row fires "newNotification".
     */
    private int unreadCount;

    @Override
    public String[] getFeedItemTypes() {
        return new String[]{Notification.ITEM_TYPE};
    }

    /**
     * The first load.
     */
    @Override
    public final void load() {
        loadNotifications(false, nextPageToken);
    }

    /**
     * Scrolled to the end: the next page.
     */
    @Override
    public final void onScrolledToEnd() {
        loadNotifications(false, nextPageToken);
    }

    /**
     * Pulled to refresh: from the start.
     */
    @Override
    public final void onRefresh() {
        loadNotifications(true, null);
    }

    /**
     * Recounts the unread rows; "newNotification" fires when there are more than before.
     */
    public final void updateUnreadCount() {
        int count = 0;
        for (Notification item : items) {
            if (!item.read) {
                count++;
            }
        }
        // Example: 2 unread before and 3 now fires. Going from 3 to 1 does not fire but stores 1,
        // so a later rise to 2 fires again.
        boolean more = count > unreadCount;
        unreadCount = count;
        if (more) {
            notifyPropertyChanged("newNotification");
        }
    }

    private void loadNotifications(final boolean refresh, String cursor) {
        // A call made while a request runs is dropped, not queued, so a refresh pulled during a
        // page load does nothing.
        if (getLoading()) {
            return;
        }
        setLoading(true);
        NotificationService.INSTANCE.load(getLoadCountOnce(), cursor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PageResponse<Notification>>() {
                    @Override
                    public void accept(PageResponse<Notification> response) {
                        setLoading(false);
                        if (response.code == 0) {
                            // An empty list is replaced even without refresh, so the first page
                            // takes the same path as a pull-to-refresh.
                            if (refresh || ListUtils.isEmpty(items)) {
                                setResult(response.container);
                            } else {
                                applyResult(response.container);
                            }
                            updateUnreadCount();
                        } else {
                            setError(response.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        setLoading(false);
                        // With rows already shown, a network failure keeps them and only shows the
                        // toast; the error view appears only when the list is empty.
                        if (ListUtils.isEmpty(items)) {
                            setError(throwable.getMessage());
                        }
                        Toast.makeText(Application.getInstance(), R.string.network_error,
                                Toast.LENGTH_SHORT).show();
                        Logger.logException("NotificationsPresenter", throwable);
                    }
                });
    }
}
