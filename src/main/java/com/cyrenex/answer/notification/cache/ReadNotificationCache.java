/*
 * Keeps the set of read notification ids in memory. The set is loaded lazily from preferences and
 * saved in the background whenever a new id is added.
 */
package com.cyrenex.answer.notification.cache;

import android.content.Context;

import com.cyrenex.answer.Preferences;
import com.cyrenex.common.util.ListUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

public final class ReadNotificationCache implements ReadNotificationRepository {
    Context context;
    Set<Long> readIds;

    public ReadNotificationCache(Context context) {
        readIds = new HashSet<>();
        this.context = context;
    }

    @Override
    public void markRead(long id) {
        boolean added;
        // SaveTask writes the set under the same lock, so it never changes while being written.
        synchronized (this) {
            added = readIds.add(id);
        }
        // Duplicate ids return false from add, so marking the same id again causes no extra write.
        if (added) {
            Observable.fromCallable(new SaveTask(this))
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }

    @Override
    public Observable<Set<Long>> loadReadIds() {
        // A non-empty set is returned as is, the same instance that markRead keeps changing. An
        // empty set, as on first use, triggers a load from preferences on the io scheduler, and
        // that load replaces the field.
        if (!ListUtils.isEmpty(readIds)) {
            return Observable.just(readIds);
        } else {
            return Observable.fromCallable(new Callable<Set<Long>>() {
                @Override
                public Set<Long> call() throws Exception {
                    readIds = Preferences.ReadNotificationStore.getReadNotifications(context);
                    return readIds;
                }
            }).subscribeOn(Schedulers.io());
        }
    }
}
