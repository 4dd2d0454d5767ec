/*
 * Declares the single notification page request, returned as an Observable that emits one
 * PageResponse of Notification. NotificationClientImpl implements it over the Retrofit
 * NotificationEndpoint.
 */
package com.cyrenex.answer.notification.clients;

import com.cyrenex.answer.model.PageResponse;
import com.cyrenex.answer.notification.model.Notification;

import io.reactivex.Observable;

/**
 * Fetches the notification list. pageNum is how many notifications one page holds; the "next"
 * token of the previous page picks the page, null for the first.
 */
public interface NotificationClient {
    Observable<PageResponse<Notification>> load(int pageNum, String nextPageToken);
}
