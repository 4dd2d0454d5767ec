/*
 * Dagger members injector that fills LoginPresenter's package-visible loginClient and userService
 * fields. Each injectMembers call asks both providers for an instance, so the providers' scoping
 * decides whether presenters share them. create is the only way to build one.
 */
package com.cyrenex.answer.login.presenter;

import com.cyrenex.answer.login.client.LoginClient;
import com.cyrenex.answer.service.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenterMembersInjector implements MembersInjector<LoginPresenter> {

  private final Provider<LoginClient> clientProvider;

  private final Provider<UserService> serviceProvider;

  private LoginPresenterMembersInjector(Provider<LoginClient> clientProvider,
      Provider<UserService> serviceProvider) {
    // These null checks run only when assertions are enabled.
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // A null target fails at once with an explicit message, before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginClient = clientProvider.get();
    instance.userService = serviceProvider.get();
  }

  public static MembersInjector<LoginPresenter> create(Provider<LoginClient> clientProvider,
      Provider<UserService> serviceProvider) {
    return new LoginPresenterMembersInjector(clientProvider, serviceProvider);
  }
}
