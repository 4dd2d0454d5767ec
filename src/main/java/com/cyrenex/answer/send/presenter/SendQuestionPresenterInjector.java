/*
 * Fills a SendQuestionPresenter's friendClient and unansweredClient fields from the two providers.
 * The presenter's constructor calls this through the app's Dagger entry point before the clients
 * are used.
 */
package com.cyrenex.answer.send.presenter;

import com.cyrenex.answer.friends.clients.FriendClient;
import com.cyrenex.answer.unanswered.clients.QuestionsClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendQuestionPresenterInjector implements MembersInjector<SendQuestionPresenter> {
  private final Provider<FriendClient> friendClientProvider;

  private final Provider<QuestionsClient> unansweredClientProvider;

  private SendQuestionPresenterInjector(Provider<FriendClient> friendClientProvider, Provider<QuestionsClient> unansweredClientProvider) {
    assert friendClientProvider != null;
    this.friendClientProvider = friendClientProvider;
    assert unansweredClientProvider != null;
    this.unansweredClientProvider = unansweredClientProvider;
  }

  @Override
  public void injectMembers(SendQuestionPresenter instance) {
    // A null target is rejected up front rather than failing later on a field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider anew, so whether presenters share a client depends on the
    // provider's scope.
    instance.friendClient = friendClientProvider.get();
    instance.unansweredClient = unansweredClientProvider.get();
  }

  /**
   * Factory for the injector. The constructor is private, so instances come only from here.
   */
  public static MembersInjector<SendQuestionPresenter> create(Provider<FriendClient> friendClientProvider, Provider<QuestionsClient> unansweredClientProvider) {
    return new SendQuestionPresenterInjector(friendClientProvider, unansweredClientProvider);
  }
}
