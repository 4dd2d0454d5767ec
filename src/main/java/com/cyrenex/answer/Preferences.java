/*
 * Static helpers over the default SharedPreferences: one writes the WeChat code, and one reads the
 * set of read notification ids stored as JSON.
 */
package com.cyrenex.answer;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashSet;
import java.util.Set;

public final class Preferences {

    public static abstract class WechatCodeStore {

        public static void saveCode(Context context, String code) {
            // commit() writes synchronously on the calling thread; its boolean result is dropped.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("wechat_code", code).commit();
        }

    }

    public static abstract class ReadNotificationStore {

        public static Set<Long> getReadNotifications(Context context) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String json = preferences.getString("read_notification", null);
            Gson gson = new Gson();
            // A missing key gives a null string, which Gson turns into null, so callers get an
            // empty set instead; each call returns a newly built set.
            Set<Long> ids = gson.fromJson(json, new TypeToken<Set<Long>>() {
            }.getType());
            if (ids == null) {
                ids = new HashSet<>();
            }
            return ids;
        }


    }


}
