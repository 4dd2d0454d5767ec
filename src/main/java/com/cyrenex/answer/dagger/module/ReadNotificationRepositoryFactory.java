/*
 * Dagger factory that answers requests for ReadNotificationRepository with a ReadNotificationCache
 * built on the current Application. Each get() makes a new cache object. create() is the only way
 * to obtain the factory, because the constructor is private.
 */
package com.cyrenex.answer.dagger.module;

import com.cyrenex.answer.Application;
import com.cyrenex.answer.notification.cache.ReadNotificationCache;
import com.cyrenex.answer.notification.cache.ReadNotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes ReadNotificationCache through the ReadNotificationRepository type; builds a new one per
 * get().
 */
public final class ReadNotificationRepositoryFactory implements Factory<ReadNotificationRepository> {
    private final AppModule module;

    private ReadNotificationRepositoryFactory(final AppModule module) {
        // Checked only when assertions are enabled; otherwise create(null) succeeds.
        assert module != null;
        this.module = module;
    }

    public static Factory<ReadNotificationRepository> create(final AppModule module) {
        return new ReadNotificationRepositoryFactory(module);
    }

    @Override
    public final ReadNotificationRepository get() {
        // Application.getInstance() is read at get() time, so the application must exist before
        // the first injection.
        return Preconditions.checkNotNull(new ReadNotificationCache(Application.getInstance()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
