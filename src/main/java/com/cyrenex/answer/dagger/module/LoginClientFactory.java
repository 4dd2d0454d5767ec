/*
 * Dagger factory for the login client; get returns a fresh LoginClientImpl on each call, checked
 * for null before it is handed back.
 */
package com.cyrenex.answer.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cyrenex.answer.login.client.LoginClient;
import com.cyrenex.answer.login.client.LoginClientImpl;

public final class LoginClientFactory implements Factory<LoginClient> {
    private final ClientsModule module;

    private LoginClientFactory(final ClientsModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Static entry point; the constructor is private, so instances come only through this method.
     */
    public static Factory<LoginClient> create(final ClientsModule module) {
        return new LoginClientFactory(module);
    }

    @Override
    public final LoginClient get() {
        return Preconditions.checkNotNull(new LoginClientImpl(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
