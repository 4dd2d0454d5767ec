/*
 * Dagger members injector for SplashActivity: create wraps a Provider<UserService>, and
 * injectMembers rejects a null activity, then stores provider.get() into its userService field.
 */
package com.cyrenex.answer.splash;

import com.cyrenex.answer.service.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {

  private final Provider<UserService> serviceProvider;

  @Override
  public final void injectMembers(final SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on each injection, so scoping, if any, is up to the provider's binding.
    instance.userService = serviceProvider.get();
  }

  private SplashActivityMembersInjector(final Provider<UserService> serviceProvider) {
    // This check runs only when JVM assertions are on.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }



  public static MembersInjector<SplashActivity> create(final Provider<UserService> serviceProvider) {
    return new SplashActivityMembersInjector(serviceProvider);
  }
}
