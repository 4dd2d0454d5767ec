/*
 * Declares an empty Dagger module that contributes no bindings to any component.
 */
package com.cyrenex.answer.dagger.module;

import dagger.Module;

@Module
public final class AppModule {
}
