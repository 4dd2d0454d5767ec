/*
 * Declares a Dagger component over ClientsModule and ServiceModule whose single method fills the
 * injectable members of an AskPresenter.
 */
package com.cyrenex.answer.dagger.component;

import com.cyrenex.answer.ask.presenter.AskPresenter;
import com.cyrenex.answer.dagger.module.ClientsModule;
import com.cyrenex.answer.dagger.module.ServiceModule;

import dagger.Component;

@Component(modules = {ClientsModule.class, ServiceModule.class})
public interface AskComponent {
    void inject(AskPresenter presenter);
}
