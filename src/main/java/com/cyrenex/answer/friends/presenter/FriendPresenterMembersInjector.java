/*
 * Dagger members injector for FriendPresenter. create wraps a FriendClient provider and a
 * FriendDatabase provider. Each injectMembers call takes one value from each provider and writes
 * it into the presenter's package-private fields.
 */
package com.cyrenex.answer.friends.presenter;

import com.cyrenex.answer.friends.clients.FriendClient;
import com.cyrenex.answer.friends.repository.FriendDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills FriendPresenter's package-private friendClient and friendDatabase fields from the two
 * providers.
 */
public final class FriendPresenterMembersInjector implements MembersInjector<FriendPresenter> {
  private final Provider<FriendClient> clientProvider;

  private final Provider<FriendDatabase> databaseProvider;

  private FriendPresenterMembersInjector(
      Provider<FriendClient> clientProvider, Provider<FriendDatabase> databaseProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider is stored
    // and fails later inside injectMembers.
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public void injectMembers(FriendPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether presenters share one client depends on the
    // provider's scope.
    instance.friendClient = clientProvider.get();
    instance.friendDatabase = databaseProvider.get();
  }

  public static MembersInjector<FriendPresenter> create(
      Provider<FriendClient> clientProvider, Provider<FriendDatabase> databaseProvider) {
    return new FriendPresenterMembersInjector(clientProvider, databaseProvider);
  }
}
