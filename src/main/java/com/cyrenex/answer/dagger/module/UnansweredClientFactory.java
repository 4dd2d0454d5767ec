/*
 * Dagger factory for the questions client that delegates to ClientsModule.provideUnansweredClient,
 * so it returns the module's cached instance instead of a new object on each call.
 */
package com.cyrenex.answer.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cyrenex.answer.unanswered.clients.QuestionsClient;

public final class UnansweredClientFactory implements Factory<QuestionsClient> {
    private final ClientsModule module;

    private UnansweredClientFactory(final ClientsModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<QuestionsClient> create(final ClientsModule module) {
        return new UnansweredClientFactory(module);
    }

    @Override
    public final QuestionsClient get() {
        // The result is never null, because the module creates the client whenever its cache is
        // empty.
        return Preconditions.checkNotNull(module.provideUnansweredClient(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
