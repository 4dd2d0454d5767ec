/*
 * Implements FriendComponent: the Builder supplies a ClientsModule and an AppModule, initialize
 * turns them into cached providers of FriendClient and FriendDatabase, and two members injectors
 * built over those same providers serve the inject overloads. Because both injectors share the
 * providers, a repository and a presenter injected through one component instance receive the same
 * client and the same database object.
 */
package com.cyrenex.answer.dagger.component;

import com.cyrenex.answer.dagger.module.AppModule;
import com.cyrenex.answer.dagger.module.ClientsModule;
import com.cyrenex.answer.dagger.module.FriendsClientFactory;
import com.cyrenex.answer.dagger.module.FriendDatabaseFactory;
import com.cyrenex.answer.friends.clients.FriendClient;
import com.cyrenex.answer.friends.presenter.FriendPresenter;
import com.cyrenex.answer.friends.presenter.FriendPresenterMembersInjector;
import com.cyrenex.answer.friends.repository.FriendDatabase;
import com.cyrenex.answer.friends.repository.FriendRepository;
import com.cyrenex.answer.friends.repository.FriendRepositoryInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FriendComponentImpl implements FriendComponent {
  private Provider<FriendClient> friendClientProvider;

  private Provider<FriendDatabase> friendDatabaseProvider;

  private MembersInjector<FriendRepository> friendRepositoryInjector;

  private MembersInjector<FriendPresenter> friendPresenterInjector;

  private FriendComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck defers the factory call until the first get() and returns that one instance
    // afterwards, for this component instance only.
    this.friendClientProvider =
        DoubleCheck.provider(FriendsClientFactory.create(builder.clientsModule));

    // FriendDatabase is built from the AppModule, not from ClientsModule.
    this.friendDatabaseProvider =
        DoubleCheck.provider(FriendDatabaseFactory.create(builder.appModule));

    // Both injectors are created after the providers exist, since create receives the provider
    // references and would otherwise be handed null.
    this.friendRepositoryInjector =
        FriendRepositoryInjector.create(friendClientProvider, friendDatabaseProvider);

    this.friendPresenterInjector =
        FriendPresenterMembersInjector.create(friendClientProvider, friendDatabaseProvider);
  }

  @Override
  public void inject(FriendRepository repository) {
    friendRepositoryInjector.injectMembers(repository);
  }

  @Override
  public void inject(FriendPresenter presenter) {
    friendPresenterInjector.injectMembers(presenter);
  }

  public static final class Builder {
    private ClientsModule clientsModule;

    private AppModule appModule;

    private Builder() {}

    /**
     * Modules left unset get default instances, so builder().build() alone yields a working
     * component.
     */
    public FriendComponent build() {
      if (clientsModule == null) {
        this.clientsModule = new ClientsModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      return new FriendComponentImpl(this);
    }

    /**
     * Preconditions.checkNotNull rejects null with NullPointerException, so passing null cannot be
     * used to ask for the default module.
     */
    public Builder clientsModule(ClientsModule clientsModule) {
      this.clientsModule = Preconditions.checkNotNull(clientsModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
