/*
 * Fills MinePresenter's userService field from a Provider; MinePresenter requests this through
 * Dagger.INSTANCE in its constructor.
 */
package com.cyrenex.answer.mine.presenter;

import com.cyrenex.answer.service.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePresenterMembersInjector implements MembersInjector<MinePresenter> {
  private final Provider<UserService> userServiceProvider;

  private MinePresenterMembersInjector(Provider<UserService> userServiceProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public void injectMembers(MinePresenter instance) {  
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() once per injection; whether the provider returns a shared instance depends on
    // the provider.
    instance.userService = userServiceProvider.get();  
  }

  public static MembersInjector<MinePresenter> create(Provider<UserService> userServiceProvider) {  
      return new MinePresenterMembersInjector(userServiceProvider);
  }
}
