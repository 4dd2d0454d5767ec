/*
 * Sets FriendRepository's client and database fields from the two providers given to create;
 * injectMembers calls get on each provider every time, and a null instance throws
 * NullPointerException.
 */
package com.cyrenex.answer.friends.repository;

import com.cyrenex.answer.friends.clients.FriendClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendRepositoryInjector implements MembersInjector {
    private final Provider<FriendClient> clientProvider;
    private final Provider<FriendDatabase> databaseProvider;

    @Override
    public final void injectMembers(Object instance) {
        FriendRepository friendRepository = (FriendRepository) instance;
        if (friendRepository == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        friendRepository.client = this.clientProvider.get();
        friendRepository.database = this.databaseProvider.get();
    }

    /**
     * The asserts reject null providers only when assertions are enabled; otherwise a null
     * provider fails later, inside injectMembers.
     */
    private FriendRepositoryInjector(Provider<FriendClient> friendClientProvider, Provider<FriendDatabase> databaseProvider) {
        assert friendClientProvider != null;
        this.clientProvider = friendClientProvider;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Builds instances from outside the class, the constructor being private.
     */
    public static MembersInjector<FriendRepository> create(Provider<FriendClient> friendClientProvider, Provider<FriendDatabase> databaseProvider) {
        return new FriendRepositoryInjector(friendClientProvider, databaseProvider);
    }
}
