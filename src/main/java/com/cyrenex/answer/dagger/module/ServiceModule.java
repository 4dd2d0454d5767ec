/*
 * Dagger module that holds the user service ServiceFactory caches on first use.
 */
package com.cyrenex.answer.dagger.module;

import dagger.Module;

import com.cyrenex.answer.service.PreferenceUserService;

@Module
public final class ServiceModule {
    PreferenceUserService service;
}
