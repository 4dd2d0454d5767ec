/*
 * Dagger members injector for MineAnswerFragment: create wraps a UserService provider, and each
 * injectMembers call asks that provider for a UserService and stores it in the fragment's
 * package-private userService field.
 */
package com.cyrenex.answer.mine;

import com.cyrenex.answer.service.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineAnswerFragmentMembersInjector implements MembersInjector<MineAnswerFragment> {
  private final Provider<UserService> userServiceProvider;

  private MineAnswerFragmentMembersInjector(Provider<UserService> userServiceProvider) {
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public void injectMembers(MineAnswerFragment instance) {
    // A null fragment fails here with a clear message instead of at the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userService = userServiceProvider.get();
  }

  public static MembersInjector<MineAnswerFragment> create(
      Provider<UserService> userServiceProvider) {
    return new MineAnswerFragmentMembersInjector(userServiceProvider);
  }
}
