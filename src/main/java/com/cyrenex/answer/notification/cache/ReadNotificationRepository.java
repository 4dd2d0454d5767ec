/*
 * Contract for recording read notification ids and loading them back as a set.
 */
package com.cyrenex.answer.notification.cache;

import io.reactivex.Observable;

import java.util.Set;

public interface ReadNotificationRepository {
    void markRead(long id);

    Observable<Set<Long>> loadReadIds();
}
