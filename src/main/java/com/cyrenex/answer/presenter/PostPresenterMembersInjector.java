/*
 * Dagger members injector that sets PostPresenter.questionsClient from a Provider. create() builds
 * the injector, and injectMembers sets the field on each presenter passed to it.
 */
package com.cyrenex.answer.presenter;

import com.cyrenex.answer.unanswered.clients.QuestionsClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostPresenterMembersInjector implements MembersInjector<PostPresenter> {
  private final Provider<QuestionsClient> questionsClientProvider;

  private PostPresenterMembersInjector(Provider<QuestionsClient> questionsClientProvider) {
    assert questionsClientProvider != null;
    this.questionsClientProvider = questionsClientProvider;
  }

  @Override
  public void injectMembers(PostPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per injected presenter; whether that returns a shared client
    // depends on its binding.
    instance.questionsClient = questionsClientProvider.get();
  }

  public static MembersInjector<PostPresenter> create(Provider<QuestionsClient> questionsClientProvider) {
      return new PostPresenterMembersInjector(questionsClientProvider);
  }
}
