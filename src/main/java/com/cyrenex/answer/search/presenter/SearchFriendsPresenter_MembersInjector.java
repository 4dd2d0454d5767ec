/*
 * Dagger members injector that fills SearchFriendsPresenter.friendsClient from a Provider; create
 * builds it and injectMembers does the assignment.
 */
package com.cyrenex.answer.search.presenter;

import com.cyrenex.answer.friends.clients.FriendClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFriendsPresenter_MembersInjector implements MembersInjector<SearchFriendsPresenter> {
    private final Provider<FriendClient> friendsClientProvider;

    private SearchFriendsPresenter_MembersInjector(Provider<FriendClient> friendsClientProvider) {
        // The assert only checks when JVM assertions are enabled.
        assert friendsClientProvider != null;
        this.friendsClientProvider = friendsClientProvider;
    }

    public static MembersInjector<SearchFriendsPresenter> create(Provider<FriendClient> friendsClientProvider) {
        return new SearchFriendsPresenter_MembersInjector(friendsClientProvider);
    }

    @Override
    public final void injectMembers(SearchFriendsPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called again on each injection, so whether instances are shared depends on the
        // provider's binding.
        instance.friendsClient = friendsClientProvider.get();
    }
}
