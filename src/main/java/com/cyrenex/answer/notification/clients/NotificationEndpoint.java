/*
 * Retrofit interface for the notification list. It is a GET whose count and next query parameters
 * come straight from NotificationClientImpl.load, and the JSON body is read into a PageResponse of
 * Notification.
 */
package com.cyrenex.answer.notification.clients;

import com.cyrenex.answer.model.PageResponse;
import com.cyrenex.answer.notification.model.Notification;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NotificationEndpoint {
    /**
     * A null "next" leaves the parameter out, which asks for the first page.
     */
    @GET("/qaapi/notification/list")
    Observable<PageResponse<Notification>> load(@Query("count") int count, @Query("next") String next);
}
