/*
 * Sets ShareConfigService's mUserService from its provider and rejects a null target.
 */
package com.cyrenex.answer.service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareConfigServiceInjector implements MembersInjector<ShareConfigService> {
  private final Provider<UserService> userServiceProvider;

  private ShareConfigServiceInjector(Provider<UserService> userServiceProvider) {
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public void injectMembers(ShareConfigService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Called from the enum's constructor, so the user service is in place before getShareConfig
    // runs.
    instance.mUserService = userServiceProvider.get();
  }

  public static MembersInjector<ShareConfigService> create(Provider<UserService> userServiceProvider) {
    return new ShareConfigServiceInjector(userServiceProvider);
  }
}
