/*
 * Dagger factory for the friend client: create wraps a ClientsModule, and each get call builds a
 * new FriendClientImpl and passes it through a not-null check before returning it.
 */
package com.cyrenex.answer.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cyrenex.answer.friends.clients.FriendClient;
import com.cyrenex.answer.friends.clients.FriendClientImpl;

public final class FriendsClientFactory implements Factory<FriendClient> {
    private final ClientsModule module;

    private FriendsClientFactory(final ClientsModule module) {
        // This check runs only when the JVM has assertions enabled.
        assert module != null;
        this.module = module;
    }

    public static Factory<FriendClient> create(final ClientsModule module) {
        return new FriendsClientFactory(module);
    }

    @Override
    public final FriendClient get() {
        return Preconditions.checkNotNull(new FriendClientImpl(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
