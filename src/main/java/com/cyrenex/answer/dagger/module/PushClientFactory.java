/*
 * Dagger factory for the push registrar; each get call constructs a new PushRegistrarImpl and
 * returns it after a not-null check.
 */
package com.cyrenex.answer.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cyrenex.answer.push.clients.PushRegistrar;
import com.cyrenex.answer.push.clients.PushRegistrarImpl;

public final class PushClientFactory implements Factory<PushRegistrar> {
    private final ClientsModule module;

    private PushClientFactory(final ClientsModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<PushRegistrar> create(final ClientsModule module) {
        // The constructor is private, so factories are created only through this method.
        return new PushClientFactory(module);
    }

    @Override
    public final PushRegistrar get() {
        return Preconditions.checkNotNull(new PushRegistrarImpl(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
