/*
 * Implements AskComponent by wiring Dagger providers by hand: the Builder gathers the two modules,
 * the private constructor runs initialize once, and inject hands the presenter to a members
 * injector built from those providers. The QuestionsClient and the UserService are both wrapped in
 * DoubleCheck, so each is created on first use and then reused for every presenter injected
 * through the same component instance.
 */
package com.cyrenex.answer.dagger.component;

import com.cyrenex.answer.ask.presenter.AskPresenter;
import com.cyrenex.answer.ask.presenter.AskPresenterMembersInjector;
import com.cyrenex.answer.dagger.module.ClientsModule;
import com.cyrenex.answer.dagger.module.ServiceModule;
import com.cyrenex.answer.dagger.module.ServiceFactory;
import com.cyrenex.answer.dagger.module.UnansweredClientFactory;
import com.cyrenex.answer.service.UserService;
import com.cyrenex.answer.unanswered.clients.QuestionsClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AskComponentImpl implements AskComponent {
  private Provider<QuestionsClient> unansweredClientProvider;

  private Provider<UserService> serviceProvider;

  private MembersInjector<AskPresenter> askPresenterInjector;

  private AskComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The only way to obtain a Builder, since both the Builder's and the component's constructors
   * are private.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.unansweredClientProvider =
        DoubleCheck.provider(UnansweredClientFactory.create(builder.clientsModule));

    this.serviceProvider = DoubleCheck.provider(ServiceFactory.create(builder.serviceModule));

    // Must run after both providers are assigned, because create receives the provider fields as
    // they stand at this moment; moved above them it would get nulls.
    this.askPresenterInjector =
        AskPresenterMembersInjector.create(unansweredClientProvider, serviceProvider);
  }

  @Override
  public void inject(AskPresenter presenter) {
    askPresenterInjector.injectMembers(presenter);
  }

  public static final class Builder {
    private ClientsModule clientsModule;

    private ServiceModule serviceModule;

    private Builder() {}

    /**
     * Unset modules fall back to default instances; calling build again yields a separate
     * component, with its own empty caches, over the same module objects.
     */
    public AskComponent build() {
      if (clientsModule == null) {
        this.clientsModule = new ClientsModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      return new AskComponentImpl(this);
    }

    public Builder clientsModule(ClientsModule clientsModule) {
      this.clientsModule = Preconditions.checkNotNull(clientsModule);
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }
  }
}
