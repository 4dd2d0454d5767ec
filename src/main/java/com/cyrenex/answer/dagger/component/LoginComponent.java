/*
 * Declares a Dagger component over ClientsModule and ServiceModule whose one method injects a
 * LoginPresenter's members.
 */
package com.cyrenex.answer.dagger.component;

import com.cyrenex.answer.dagger.module.ClientsModule;
import com.cyrenex.answer.dagger.module.ServiceModule;
import com.cyrenex.answer.login.presenter.LoginPresenter;

import dagger.Component;

@Component(modules = {ClientsModule.class, ServiceModule.class})
public interface LoginComponent {
    void inject(LoginPresenter presenter);
}
