/*
 * Implements NotificationClient on the NotificationEndpoint service that BaseService supplies, and
 * passes pageNum on as the count parameter.
 */
package com.cyrenex.answer.notification.clients;

import com.cyrenex.answer.events.BaseService;
import com.cyrenex.answer.model.PageResponse;
import com.cyrenex.answer.notification.model.Notification;
import com.cyrenex.common.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class NotificationClientImpl extends BaseService<NotificationEndpoint> implements NotificationClient {
    /**
     * subscribeOn(io) runs the HTTP call on the IO scheduler, so subscribing from the main thread
     * does not block it. Callers must switch back with observeOn before touching views.
     */
    @Override
    public Observable<PageResponse<Notification>> load(int pageNum, String nextPageToken) {
        // An empty token becomes null so the first page is requested without "next".
        return getService().load(pageNum, StringUtils.isEmpty(nextPageToken) ? null : nextPageToken)
                .subscribeOn(Schedulers.io());
    }
}
