/*
 * Fetches the app configuration and keeps the share settings up to date. start() calls the
 * injected loginClient of a single AppConfigService and handles the reply on the main thread. When
 * a new ShareInfo arrives, it goes into ShareConfigService's memory at once and into default
 * SharedPreferences under KEY_SHARE_CONFIG on a background task. getShareConfig reads that key
 * when memory is empty. Errors and non-zero codes are logged and change nothing.
 */
package com.cyrenex.answer.service;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.cyrenex.answer.Application;
import com.cyrenex.answer.helper.BackgroundTask;
import com.cyrenex.answer.model.ModelResponse;
import com.cyrenex.answer.model.ShareInfo;
import com.cyrenex.answer.model.WxShareData;
import com.cyrenex.common.log.Logger;
import com.cyrenex.common.util.IdUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.Callable;

public enum AppStartService {
    INSTANCE;
    /**
     * Built when the enum is first used, and its constructor injects loginClient before start can
     * run.
     */
    private final AppConfigService mAppConfigService = new AppConfigService();

    public final void start() {
        // The config loading flag keeps a second start() from sending another request while one is
        // pending.
        if (mAppConfigService.getLoading()) return;
        mAppConfigService.setLoading(true);

        mAppConfigService.loginClient.getAppConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ModelResponse<WxShareData>>() {
                    @Override
                    public final void accept(ModelResponse<WxShareData> res) throws Exception {
                        mAppConfigService.setLoading(false);
                        if (res.code == 0) {
                            if (res.model.share != null) {
                                final ShareConfigService shareService = mAppConfigService.shareService;
                                final ShareInfo share = res.model.share;
                                // The share config is updated only when the server value differs
                                // by IdUtils.isEqual, which avoids rewriting preferences with the
                                // same data.
                                if (!IdUtils.isEqual(shareService.mShareConfig, share)) {
                                    shareService.mShareConfig = share;

                                    // The memory copy is already set above, so readers see the new
                                    // config before this disk write finishes. commit() is
                                    // synchronous, which is why it runs off the main thread.
                                    BackgroundTask.runInBackground(
                                            new Callable<Object>() {
                                                @Override
                                                public Object call() {
                                                    @SuppressWarnings("all")
                                                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(Application.getInstance());
                                                    preferences.edit()
                                                            .putString(ShareConfigService.KEY_SHARE_CONFIG, new Gson().toJson(share))
                                                            .commit();
                                                    return 0;
                                                }
                                            });
                                }
                            }
                        } else {
                            // A non-zero code only logs the server message, and the stored share
                            // config stays as it was.
                            Logger.errorFormat("AppConfigService", "get config return %s", res.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) throws Exception {
                        mAppConfigService.setLoading(false);
                        Logger.logError("AppConfigService", throwable);
                    }
                });
    }
}
