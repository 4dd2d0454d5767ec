/*
 * Sets FansPresenter.friendsClient from a Provider on each injectMembers call; instances come only
 * from create, and a null target is rejected with NullPointerException.
 */
package com.cyrenex.answer.fans.presenter;

import com.cyrenex.answer.friends.clients.FriendClient;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FansPresenter_MembersInjector implements MembersInjector<FansPresenter> {
    private final Provider<FriendClient> provider;

    private FansPresenter_MembersInjector(Provider<FriendClient> provider) {
        // Checked only when assertions are enabled.
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public final void injectMembers(FansPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.friendsClient = provider.get();
    }

    public static MembersInjector<FansPresenter> create(Provider<FriendClient> provider) {
        return new FansPresenter_MembersInjector(provider);
    }
}
