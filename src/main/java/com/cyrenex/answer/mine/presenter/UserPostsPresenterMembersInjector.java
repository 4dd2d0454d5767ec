/*
 * Fills UserPostsPresenter's unansweredClient field from a Provider; the presenter's constructor
 * requests this before it stores its user.
 */
package com.cyrenex.answer.mine.presenter;

import com.cyrenex.answer.unanswered.clients.QuestionsClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPostsPresenterMembersInjector implements MembersInjector<UserPostsPresenter> {
  private final Provider<QuestionsClient> unansweredClientProvider;

  private UserPostsPresenterMembersInjector(Provider<QuestionsClient> unansweredClientProvider) {  
    assert unansweredClientProvider != null;
    this.unansweredClientProvider = unansweredClientProvider;
  }

  @Override
  public void injectMembers(UserPostsPresenter instance) {  
    // Gives a null instance a clear message instead of a bare NullPointerException from the field
    // write.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.unansweredClient = unansweredClientProvider.get();  
  }

  /**
   * This is the only way to build the injector, because the constructor is private.
   */
  public static MembersInjector<UserPostsPresenter> create(Provider<QuestionsClient> unansweredClientProvider) {  
      return new UserPostsPresenterMembersInjector(unansweredClientProvider);
  }
}
