/*
 * Dagger factory for FriendDatabase. Every get() builds a new FriendDatabase on the current
 * Application instance, so two calls return two separate objects. The null check wraps a `new`
 * expression and so never fails.
 */
package com.cyrenex.answer.dagger.module;

import com.cyrenex.answer.Application;
import com.cyrenex.answer.friends.repository.FriendDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a new FriendDatabase on each get(), bound to the application instance.
 */
public final class FriendDatabaseFactory implements Factory<FriendDatabase> {
    private final AppModule module;

    private FriendDatabaseFactory(final AppModule module) {
        // The assert is checked only when the JVM runs with assertions on; otherwise create(null)
        // is accepted.
        assert module != null;
        this.module = module;
    }

    public static Factory<FriendDatabase> create(final AppModule module) {
        return new FriendDatabaseFactory(module);
    }

    @Override
    public final FriendDatabase get() {
        // Application.getInstance() is read at get() time, so the application must exist before
        // injection.
        return Preconditions.checkNotNull(new FriendDatabase(Application.getInstance()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
