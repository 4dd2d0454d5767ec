/*
 * Dagger factory for the notification client; create wraps a ClientsModule, and get builds a new
 * NotificationClientImpl on every call.
 */
package com.cyrenex.answer.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cyrenex.answer.notification.clients.NotificationClient;
import com.cyrenex.answer.notification.clients.NotificationClientImpl;

public final class NotificationClientFactory implements Factory<NotificationClient> {
    private final ClientsModule module;

    private NotificationClientFactory(final ClientsModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<NotificationClient> create(final ClientsModule module) {
        // The constructor is private, so this is the only way to obtain the factory.
        return new NotificationClientFactory(module);
    }

    @Override
    public final NotificationClient get() {
        // The not-null check cannot fail here, because a constructor never yields null.
        return Preconditions.checkNotNull(new NotificationClientImpl(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
