/*
 * Implements PresenterComponent from a single ClientsModule: initialize builds five
 * DoubleCheck-cached client providers and then ten members injectors, each taking just the
 * providers its target needs. Within one component instance every target that asks for the same
 * client type receives the same object; for example a SendQuestionPresenter and a PostsPresenter
 * injected through one instance share one QuestionsClient. Providers are lazy, so a client is
 * built when the first injection that needs it runs, and the order inside initialize matters
 * because each injector captures provider fields as they stand when it is created.
 */
package com.cyrenex.answer.dagger.component;

import com.cyrenex.answer.edit.presenter.AnswerEditPresenter;
import com.cyrenex.answer.edit.presenter.AnswerEditPresenter_MembersInjector;
import com.cyrenex.answer.edit.presenter.QuestionEditPresenter;
import com.cyrenex.answer.edit.presenter.QuestionEditPresenter_MembersInjector;
import com.cyrenex.answer.fans.presenter.FansPresenter;
import com.cyrenex.answer.fans.presenter.FansPresenter_MembersInjector;
import com.cyrenex.answer.dagger.module.ClientsModule;
import com.cyrenex.answer.dagger.module.FriendsClientFactory;
import com.cyrenex.answer.dagger.module.LoginClientFactory;
import com.cyrenex.answer.dagger.module.NotificationClientFactory;
import com.cyrenex.answer.dagger.module.PushClientFactory;
import com.cyrenex.answer.dagger.module.UnansweredClientFactory;
import com.cyrenex.answer.friends.clients.FriendClient;
import com.cyrenex.answer.login.client.LoginClient;
import com.cyrenex.answer.mine.presenter.UserPostsPresenter;
import com.cyrenex.answer.mine.presenter.UserPostsPresenterMembersInjector;
import com.cyrenex.answer.notification.clients.NotificationClient;
import com.cyrenex.answer.presenter.PostPresenter;
import com.cyrenex.answer.presenter.PostPresenterMembersInjector;
import com.cyrenex.answer.presenter.PostsPresenter;
import com.cyrenex.answer.presenter.PostsPresenterMembersInjector;
import com.cyrenex.answer.push.GTPushIntentService;
import com.cyrenex.answer.push.GTPushIntentService_MembersInjector;
import com.cyrenex.answer.push.clients.PushRegistrar;
import com.cyrenex.answer.search.presenter.SearchFriendsPresenter;
import com.cyrenex.answer.search.presenter.SearchFriendsPresenter_MembersInjector;
import com.cyrenex.answer.send.presenter.SendQuestionPresenter;
import com.cyrenex.answer.send.presenter.SendQuestionPresenterInjector;
import com.cyrenex.answer.service.AppConfigService;
import com.cyrenex.answer.service.AppConfigServiceInjector;
import com.cyrenex.answer.unanswered.clients.QuestionsClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterComponentImpl implements PresenterComponent {
  /**
   * Feeds only the AppConfigService injector.
   */
  private Provider<LoginClient> loginClientProvider;

  /**
   * Read by six injectors (posts, send-question, user-posts, question-edit, answer-edit and post
   * presenters), which all share one cached QuestionsClient per component.
   */
  private Provider<QuestionsClient> unansweredClientProvider;

  /**
   * Read by the send-question, fans and search-friends injectors.
   */
  private Provider<FriendClient> friendClientProvider;

  private Provider<NotificationClient> notificationClientProvider;

  private MembersInjector<PostsPresenter> postsPresenterInjector;

  private MembersInjector<SendQuestionPresenter> sendQuestionPresenterInjector;

  private MembersInjector<FansPresenter> fansPresenterInjector;

  private MembersInjector<SearchFriendsPresenter> searchFriendsPresenterInjector;

  private MembersInjector<UserPostsPresenter> userPostsPresenterInjector;

  private MembersInjector<QuestionEditPresenter> questionEditPresenterInjector;

  private MembersInjector<AnswerEditPresenter> answerEditPresenterInjector;

  private MembersInjector<PostPresenter> postPresenterInjector;

  /**
   * Assigned later than the other providers in initialize, but still before the push service
   * injector that reads it.
   */
  private Provider<PushRegistrar> pushClientProvider;

  private MembersInjector<GTPushIntentService> pushServiceInjector;

  private MembersInjector<AppConfigService> appConfigServiceInjector;

  /**
   * Private; construction goes through Builder.build, which ensures clientsModule is set before
   * initialize reads it.
   */
  private PresenterComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // All client providers come from the same ClientsModule object, so the module passed to the
    // Builder is the source of every client this component hands out.
    this.loginClientProvider =
        DoubleCheck.provider(LoginClientFactory.create(builder.clientsModule));

    this.unansweredClientProvider =
        DoubleCheck.provider(UnansweredClientFactory.create(builder.clientsModule));

    this.friendClientProvider =
        DoubleCheck.provider(FriendsClientFactory.create(builder.clientsModule));

    this.notificationClientProvider =
        DoubleCheck.provider(NotificationClientFactory.create(builder.clientsModule));

    this.postsPresenterInjector =
        PostsPresenterMembersInjector.create(unansweredClientProvider);

    // Takes two providers; if either field were assigned after this line, the injector would hold
    // null for it.
    this.sendQuestionPresenterInjector =
        SendQuestionPresenterInjector.create(friendClientProvider, unansweredClientProvider);

    this.fansPresenterInjector = FansPresenter_MembersInjector.create(friendClientProvider);

    this.searchFriendsPresenterInjector =
        SearchFriendsPresenter_MembersInjector.create(friendClientProvider);

    this.userPostsPresenterInjector =
        UserPostsPresenterMembersInjector.create(unansweredClientProvider);

    this.questionEditPresenterInjector =
        QuestionEditPresenter_MembersInjector.create(unansweredClientProvider);

    this.answerEditPresenterInjector =
        AnswerEditPresenter_MembersInjector.create(unansweredClientProvider);

    this.postPresenterInjector = PostPresenterMembersInjector.create(unansweredClientProvider);

    // Must stay above the next line, because the push service injector captures this field when it
    // is created.
    this.pushClientProvider = DoubleCheck.provider(PushClientFactory.create(builder.clientsModule));

    this.pushServiceInjector = GTPushIntentService_MembersInjector.create(pushClientProvider);

    // Relies on loginClientProvider, which is assigned at the start of initialize, so placing this
    // last still keeps the required order.
    this.appConfigServiceInjector = AppConfigServiceInjector.create(loginClientProvider);
  }

  /**
   * Each inject method only delegates to the matching injector; the component itself keeps no
   * reference to the objects it injects.
   */
  @Override
  public void inject(PostsPresenter presenter) {
    postsPresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(SendQuestionPresenter presenter) {
    sendQuestionPresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(FansPresenter presenter) {
    fansPresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(SearchFriendsPresenter presenter) {
    searchFriendsPresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(UserPostsPresenter presenter) {
    userPostsPresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(QuestionEditPresenter presenter) {
    questionEditPresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(AnswerEditPresenter presenter) {
    answerEditPresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(PostPresenter presenter) {
    postPresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(GTPushIntentService service) {
    pushServiceInjector.injectMembers(service);
  }

  @Override
  public void inject(AppConfigService service) {
    appConfigServiceInjector.injectMembers(service);
  }

  public static final class Builder {
    private ClientsModule clientsModule;

    private Builder() {}

    /**
     * A bare builder().build() works because an unset ClientsModule is replaced by a default
     * instance; each build call makes a new component with empty client caches but the same
     * module.
     */
    public PresenterComponent build() {
      if (clientsModule == null) {
        this.clientsModule = new ClientsModule();
      }
      return new PresenterComponentImpl(this);
    }

    /**
     * Throws NullPointerException on null, so null cannot be used to ask for the default module.
     */
    public Builder clientsModule(ClientsModule clientsModule) {
      this.clientsModule = Preconditions.checkNotNull(clientsModule);
      return this;
    }
  }
}
