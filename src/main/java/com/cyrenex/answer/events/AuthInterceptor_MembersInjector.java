/*
 * Sets AuthInterceptor's userService field from the Provider given to create; each injectMembers
 * call asks the provider anew, so whether instances are shared depends on that provider.
 */
package com.cyrenex.answer.events;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.cyrenex.answer.service.UserService;

/**
 * A {@link MembersInjector} for {@link AuthInterceptor}.
 */
public final class AuthInterceptor_MembersInjector implements MembersInjector<AuthInterceptor> {
  private final Provider<UserService> userServiceProvider;

  private AuthInterceptor_MembersInjector(
      Provider<UserService> userServiceProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails later, in injectMembers.
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public void injectMembers(AuthInterceptor instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userService = userServiceProvider.get();
  }

  public static MembersInjector<AuthInterceptor> create(
      Provider<UserService> userServiceProvider) {
    return new AuthInterceptor_MembersInjector(userServiceProvider);
  }
}
