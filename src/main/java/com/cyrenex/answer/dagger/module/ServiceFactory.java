/*
 * Dagger factory for the user service that stores a single PreferenceUserService on the
 * ServiceModule it wraps, so every get on the same module returns the same instance.
 */
package com.cyrenex.answer.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cyrenex.answer.service.PreferenceUserService;
import com.cyrenex.answer.service.UserService;

public final class ServiceFactory implements Factory<UserService> {
    private final ServiceModule module;

    private ServiceFactory(final ServiceModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<UserService> create(final ServiceModule module) {
        return new ServiceFactory(module);
    }

    @Override
    public final UserService get() {
        // The first call creates the service and stores it in the module's package-private field;
        // later calls on the same module reuse it.
        if (module.service == null) {
            module.service = new PreferenceUserService();
        }

        return Preconditions.checkNotNull(module.service,
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
