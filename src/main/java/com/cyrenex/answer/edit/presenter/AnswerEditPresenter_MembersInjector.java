/*
 * Fills AnswerEditPresenter's client field from a Provider of QuestionsClient. Instances come only
 * from create, because the constructor is private, and injectMembers calls the provider's get on
 * every injection.
 */
package com.cyrenex.answer.edit.presenter;

import com.cyrenex.answer.unanswered.clients.QuestionsClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnswerEditPresenter_MembersInjector implements MembersInjector<AnswerEditPresenter> {
  private final Provider<QuestionsClient> clientProvider;
  
  @Override
  public final void injectMembers(AnswerEditPresenter instance) {
    // A null presenter is rejected up front instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.client = this.clientProvider.get();
    }
  }

  private AnswerEditPresenter_MembersInjector(Provider<QuestionsClient> clientProvider) {
    // The assert checks only when assertions are enabled; otherwise a null provider shows up at
    // the first injectMembers call.
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<AnswerEditPresenter> create(Provider<QuestionsClient> client) {  
      return new AnswerEditPresenter_MembersInjector(client);
  }
}
