/*
 * Fills QuestionEditPresenter's client field from a Provider of QuestionsClient and calls the
 * provider's get on every injectMembers call. The private constructor leaves create as the only
 * way to build an injector.
 */
package com.cyrenex.answer.edit.presenter;

import com.cyrenex.answer.unanswered.clients.QuestionsClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionEditPresenter_MembersInjector implements MembersInjector<QuestionEditPresenter> {
  private final Provider<QuestionsClient> clientProvider;
  
  @Override
  public final void injectMembers(QuestionEditPresenter instance) {
    if (instance == null) {
      // A null presenter is rejected with a NullPointerException before any field is written.
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.client = this.clientProvider.get();
    }
  }

  private QuestionEditPresenter_MembersInjector(Provider<QuestionsClient> clientProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider fails at the
    // first injection.
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<QuestionEditPresenter> create(Provider<QuestionsClient> client) {
    return new QuestionEditPresenter_MembersInjector(client);
  }
}
