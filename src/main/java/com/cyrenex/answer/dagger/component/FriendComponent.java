/*
 * Declares a Dagger component over ClientsModule and AppModule that fills the injectable members
 * of either a FriendRepository or a FriendPresenter, the overload being chosen by the argument's
 * static type.
 */
package com.cyrenex.answer.dagger.component;

import com.cyrenex.answer.dagger.module.AppModule;
import com.cyrenex.answer.dagger.module.ClientsModule;
import com.cyrenex.answer.friends.presenter.FriendPresenter;
import com.cyrenex.answer.friends.repository.FriendRepository;

import dagger.Component;

@Component(modules = {ClientsModule.class, AppModule.class})
public interface FriendComponent {
    void inject(FriendRepository repository);

    void inject(FriendPresenter presenter);
}
