/*
 * Single holder of the app's share settings. getShareConfig returns the in-memory ShareInfo if
 * set, else the JSON stored under KEY_SHARE_CONFIG, else a default built from string resources and
 * the current user's name. AppStartService writes the field and the key when the server sends a
 * new value.
 */
package com.cyrenex.answer.service;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.cyrenex.answer.Application;
import com.cyrenex.answer.R;
import com.cyrenex.answer.dagger.Dagger;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.model.ShareInfo;

public enum ShareConfigService {
    INSTANCE;
    ShareInfo mShareConfig;
    /* package */ UserService mUserService;

    /**
     * The key AppStartService writes to and getShareConfig reads from.
     */
    public static final String KEY_SHARE_CONFIG = "app_config_share";
    ShareConfigService() {
        // Runs on first use of INSTANCE and sets mUserService, which the default path below needs.
        Dagger.INSTANCE.injectShareConfigService(this);
    }

    public final ShareInfo getShareConfig() {
        // With no stored JSON, Gson gives null, and the default branch below runs.
        if (mShareConfig == null) {
            @SuppressWarnings("all")
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(Application.getInstance());
            String json = preferences.getString(KEY_SHARE_CONFIG, null);
            mShareConfig = new Gson().fromJson(json, ShareInfo.class);
        }

        // The default is cached in memory but not stored, so a later server config can still
        // replace it.
        if (mShareConfig == null) {
            User user = mUserService.getUser();

            String title = Application.getInstance().getString(R.string.share_default_title, user.name);
            String content = Application.getInstance().getString(R.string.share_default_content);
            String link = Application.getInstance().getString(R.string.share_default_link);
            mShareConfig = new ShareInfo(title, content, link);
        }

        return mShareConfig;
    }

}
