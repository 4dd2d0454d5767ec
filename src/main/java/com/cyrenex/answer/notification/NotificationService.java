/*
 * Single shared NotificationClient that merges each fetched page of notifications with the locally
 * stored set of read ids, setting read on every matching item. markRead records an id in the same
 * store, so later loads report that notification as read. Both collaborators are injected when the
 * enum constant is created.
 */
package com.cyrenex.answer.notification;

import com.cyrenex.answer.dagger.Dagger;
import com.cyrenex.answer.model.PageResponse;
import com.cyrenex.answer.notification.cache.ReadNotificationRepository;
import com.cyrenex.answer.notification.clients.NotificationClient;
import com.cyrenex.answer.notification.model.Notification;
import com.cyrenex.common.util.ListUtils;

import io.reactivex.functions.BiFunction;
import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

public enum  NotificationService implements NotificationClient {
    INSTANCE;

    ReadNotificationRepository mReadNotificationStore;

    NotificationClient mNotificationClients;

    NotificationService() {
        Dagger.INSTANCE.injectNotificationService(this);
    }

    public final void markRead(long id) {
        mReadNotificationStore.markRead(id);
    }

    @Override
    public final Observable<PageResponse<Notification>> load(int pageNum, String nextPageToken) {

        // zip pairs the read-id set with the page; if either source fails, the combined Observable
        // fails too.
        return Observable.zip(mReadNotificationStore.loadReadIds(), mNotificationClients.load(pageNum, nextPageToken), new BiFunction<Set<Long>, PageResponse<Notification>, PageResponse<Notification>>() {
            @Override
            public PageResponse<Notification> apply(Set<Long> readIds, PageResponse<Notification> response) {
                // Pages with a non-zero code, an empty list or an empty read set pass through
                // unchanged.
                if (response.code == 0) {
                    List<Notification> notifications = response.container.items;
                    if (!ListUtils.isEmpty(notifications) && !ListUtils.isEmpty(readIds)) {
                        for (Notification item : notifications) {
                            if (readIds.contains(item.id)) {
                                item.read = true;
                            }
                        }
                    }
                }
                return response;
            }
        });
    }
}
