/*
 * Dagger module that hands out one shared questions client per module instance, creating it lazily
 * the first time it is requested.
 */
package com.cyrenex.answer.dagger.module;

import dagger.Module;
import dagger.Provides;

import com.cyrenex.answer.unanswered.clients.QuestionsClient;
import com.cyrenex.answer.unanswered.clients.RetrofitQuestionsClient;
import com.cyrenex.common.log.Logger;

@Module
public final class ClientsModule {
    /**
     * Cached client; it stays null until the first provide call creates it, and every later call
     * returns it.
     */
    private RetrofitQuestionsClient unansweredClient;

    public ClientsModule() {
        Logger.error("ClientsModule", "ClientsModule");
    }

    @Provides
    final QuestionsClient provideUnansweredClient() {
        if (unansweredClient == null) {
            unansweredClient = new RetrofitQuestionsClient();
        }
        return unansweredClient;
    }
}
