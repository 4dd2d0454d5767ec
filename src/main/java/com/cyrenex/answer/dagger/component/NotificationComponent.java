/*
 * Declares a Dagger component over ClientsModule and AppModule whose single method fills the
 * injectable members of a NotificationService.
 */
package com.cyrenex.answer.dagger.component;

import com.cyrenex.answer.dagger.module.AppModule;
import com.cyrenex.answer.dagger.module.ClientsModule;
import com.cyrenex.answer.notification.NotificationService;

import dagger.Component;

@Component(modules = {ClientsModule.class, AppModule.class})
public interface NotificationComponent {
    void inject(NotificationService service);
}
