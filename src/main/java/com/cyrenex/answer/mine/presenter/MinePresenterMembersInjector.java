package com.cyrenex.answer.mine.presenter;

import com.cyrenex.answer.service.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePresenterMembersInjector implements MembersInjector<MinePresenter> {
  private final Provider<UserService> providerProvider;

  private MinePresenterMembersInjector(Provider<UserService> providerProvider) {  
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public void injectMembers(MinePresenter instance) {  
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userService = providerProvider.get();  
  }

  public static MembersInjector<MinePresenter> create(Provider<UserService> providerProvider) {  
      return new MinePresenterMembersInjector(providerProvider);
  }
}
