/*
 * Loading-state holder for the app config request, with the login client injected at construction
 * and the shared ShareConfigService singleton close at hand.
 */
package com.cyrenex.answer.service;

import com.cyrenex.answer.dagger.Dagger;
import com.cyrenex.answer.login.client.LoginClient;
import com.cyrenex.common.presenter.LoadingPresenter;

public class AppConfigService extends LoadingPresenter {
    LoginClient loginClient;
    /**
     * Refers to the enum singleton, so every instance works on the same share settings.
     */
    ShareConfigService shareService = ShareConfigService.INSTANCE;

    public AppConfigService() {
        Dagger.INSTANCE.injectAppConfigService(this);
    }
}
