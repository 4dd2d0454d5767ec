/*
 * Declares a Dagger component built from ServiceModule alone; its five inject overloads, picked by
 * the argument's static type, fill members of quite different classes, from an interceptor to an
 * activity, all served by that one module.
 */
package com.cyrenex.answer.dagger.component;

import com.cyrenex.answer.dagger.module.ServiceModule;
import com.cyrenex.answer.events.AuthInterceptor;
import com.cyrenex.answer.mine.MineAnswerFragment;
import com.cyrenex.answer.mine.presenter.MinePresenter;
import com.cyrenex.answer.service.ShareConfigService;
import com.cyrenex.answer.splash.SplashActivity;

import dagger.Component;

@Component(modules = ServiceModule.class)
public interface MineComponent {
    void inject(AuthInterceptor interceptor);

    void inject(MinePresenter presenter);

    void inject(MineAnswerFragment fragment);

    void inject(SplashActivity activity);

    void inject(ShareConfigService service);
}
