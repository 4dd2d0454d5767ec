/*
 * Runs on the io scheduler, started by ReadNotificationCache.markRead each time a new id is added.
 */
package com.cyrenex.answer.notification.cache;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.Set;
import java.util.concurrent.Callable;

// Stores the read notification ids as JSON in the default shared preferences.
final class SaveTask implements Callable<Object> {
    final ReadNotificationCache cache;

    SaveTask(ReadNotificationCache cache) {
        this.cache = cache;
    }

    @Override
    public Object call() {
        Context context = cache.context;
        String json;
        // Only serialization happens under the cache lock, so markRead waits for the JSON copy but
        // not for the disk write.
        synchronized (cache) {
            Set<Long> set = cache.readIds;
            json = set == null ? "" : new Gson().toJson(set);
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("read_notification", json).commit();
        // RxJava's fromCallable rejects a null result, so a placeholder object is returned.
        return new Object();
    }
}
