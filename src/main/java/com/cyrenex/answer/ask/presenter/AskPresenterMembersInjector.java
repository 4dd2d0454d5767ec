/*
 * Fills the two injected fields of an AskPresenter from providers, so the presenter can use askApi
 * and userService once its constructor has asked the injection graph to inject it. Each
 * injectMembers call asks both providers for a value again rather than reusing an earlier one.
 */
package com.cyrenex.answer.ask.presenter;

import com.cyrenex.answer.service.UserService;
import com.cyrenex.answer.unanswered.clients.QuestionsClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskPresenterMembersInjector implements MembersInjector<AskPresenter> {
  private final Provider<QuestionsClient> askApiProvider;
  private final Provider<UserService> userServiceProvider;

  private AskPresenterMembersInjector(Provider<QuestionsClient> askApiProvider,
      Provider<UserService> userServiceProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails later, when injectMembers calls get on it.
    assert askApiProvider != null;
    this.askApiProvider = askApiProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  @Override public final void injectMembers(AskPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.askApi = askApiProvider.get();
    instance.userService = userServiceProvider.get();
  }

  /**
   * The constructor is private, so this factory is the only way to build an injector.
   */
  public static MembersInjector<AskPresenter> create(Provider<QuestionsClient> askApiProvider,
      Provider<UserService> userServiceProvider) {
    return new AskPresenterMembersInjector(askApiProvider, userServiceProvider);
  }
}
