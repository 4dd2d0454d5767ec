/*
 * Sets AppConfigService's loginClient from its provider and rejects a null target.
 */
package com.cyrenex.answer.service;

import com.cyrenex.answer.login.client.LoginClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppConfigServiceInjector implements MembersInjector<AppConfigService> {
  private final Provider<LoginClient> loginClientProvider;

  private AppConfigServiceInjector(Provider<LoginClient> loginClientProvider) {
    assert loginClientProvider != null;
    this.loginClientProvider = loginClientProvider;
  }

  @Override
  public void injectMembers(AppConfigService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs from the AppConfigService constructor, so loginClient is set before AppStartService can
    // use it.
    instance.loginClient = loginClientProvider.get();
  }

  public static MembersInjector<AppConfigService> create(Provider<LoginClient> loginClientProvider) {
    return new AppConfigServiceInjector(loginClientProvider);
  }
}
