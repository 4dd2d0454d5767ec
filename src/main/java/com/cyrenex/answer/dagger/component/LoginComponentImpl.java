/*
 * Implements LoginComponent: the Builder collects a ClientsModule and a ServiceModule, initialize
 * wraps a LoginClient factory and a UserService factory in DoubleCheck, and inject passes the
 * presenter to a members injector holding both providers. Every presenter injected through one
 * component instance therefore shares that instance's LoginClient and UserService, each created on
 * its first request.
 */
package com.cyrenex.answer.dagger.component;

import com.cyrenex.answer.dagger.module.ClientsModule;
import com.cyrenex.answer.dagger.module.LoginClientFactory;
import com.cyrenex.answer.dagger.module.ServiceFactory;
import com.cyrenex.answer.dagger.module.ServiceModule;
import com.cyrenex.answer.login.client.LoginClient;
import com.cyrenex.answer.login.presenter.LoginPresenter;
import com.cyrenex.answer.login.presenter.LoginPresenterMembersInjector;
import com.cyrenex.answer.service.UserService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginComponentImpl implements LoginComponent {
  private Provider<LoginClient> loginClientProvider;

  private Provider<UserService> serviceProvider;

  private MembersInjector<LoginPresenter> loginPresenterInjector;

  /**
   * Private so that instances come only from Builder.build, which makes sure both modules are
   * non-null before initialize reads them.
   */
  private LoginComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.loginClientProvider =
        DoubleCheck.provider(LoginClientFactory.create(builder.clientsModule));

    this.serviceProvider = DoubleCheck.provider(ServiceFactory.create(builder.serviceModule));

    // Built last because create takes the provider fields as they stand; moved above them it would
    // receive nulls.
    this.loginPresenterInjector =
        LoginPresenterMembersInjector.create(loginClientProvider, serviceProvider);
  }

  @Override
  public void inject(LoginPresenter presenter) {
    loginPresenterInjector.injectMembers(presenter);
  }

  public static final class Builder {
    private ClientsModule clientsModule;

    private ServiceModule serviceModule;

    private Builder() {}

    public LoginComponent build() {
      if (clientsModule == null) {
        this.clientsModule = new ClientsModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      return new LoginComponentImpl(this);
    }

    public Builder clientsModule(ClientsModule clientsModule) {
      this.clientsModule = Preconditions.checkNotNull(clientsModule);
      return this;
    }

    /**
     * Throws NullPointerException on null rather than falling back to a default; leaving the
     * module unset is how to get the default.
     */
    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }
  }
}
