package com.cyrenex.answer.dagger.component;

import com.cyrenex.answer.dagger.module.AppModule;
import com.cyrenex.answer.dagger.module.ClientsModule;
import com.cyrenex.answer.dagger.module.FriendsClientFactory;
import com.cyrenex.answer.dagger.module.FriendsServiceFactory;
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

/**
 * Injects FriendRepository and FriendPresenter. Both get the same cached FriendClient and
 * FriendDatabase when injected through one instance of this component.
 */
public final class FriendComponentImpl implements FriendComponent {
  private Provider<FriendClient> friendClientProvider;

  private Provider<FriendDatabase> friendRepositoryProvider;

  private MembersInjector<FriendRepository> friendHelperInjector;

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

    this.friendClientProvider =
        DoubleCheck.provider(FriendsClientFactory.create(builder.appModule));

    // FriendDatabase is built from the AppModule kept as sourceModule, not from ClientsModule.
    this.friendRepositoryProvider =
        DoubleCheck.provider(FriendsServiceFactory.create(builder.sourceModule));

    // This must follow both provider assignments, because the references are captured here.
    this.friendHelperInjector =
        FriendRepositoryInjector.create(friendClientProvider, friendRepositoryProvider);

    this.friendPresenterInjector =
        FriendPresenterMembersInjector.create(friendClientProvider, friendRepositoryProvider);
  }

  @Override
  public void inject(FriendRepository helper) {
    friendHelperInjector.injectMembers(helper);
  }

  @Override
  public void inject(FriendPresenter presenter) {
    friendPresenterInjector.injectMembers(presenter);
  }

  public static final class Builder {
    private ClientsModule appModule;

    private AppModule sourceModule;

    private Builder() {}

    public FriendComponent build() {
      // Unset modules get fresh defaults, and the setters below reject null with
      // NullPointerException.
      if (appModule == null) {
        this.appModule = new ClientsModule();
      }
      if (sourceModule == null) {
        this.sourceModule = new AppModule();
      }
      return new FriendComponentImpl(this);
    }

    public Builder appModule(ClientsModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder sourceModule(AppModule sourceModule) {
      this.sourceModule = Preconditions.checkNotNull(sourceModule);
      return this;
    }
  }
}
