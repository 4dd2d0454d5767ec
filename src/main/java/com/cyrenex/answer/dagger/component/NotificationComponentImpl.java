/*
 * Implements NotificationComponent: the Builder supplies a ClientsModule and an AppModule,
 * initialize wraps a NotificationClient factory from the first and a ReadNotificationRepository
 * factory from the second in DoubleCheck, and inject hands the service to a members injector
 * holding both providers. Injecting several NotificationService objects through one component
 * instance gives them the same client and repository, each created lazily on its first request.
 */
package com.cyrenex.answer.dagger.component;

import com.cyrenex.answer.dagger.module.AppModule;
import com.cyrenex.answer.dagger.module.ClientsModule;
import com.cyrenex.answer.dagger.module.NotificationClientFactory;
import com.cyrenex.answer.dagger.module.ReadNotificationRepositoryFactory;
import com.cyrenex.answer.notification.NotificationService;
import com.cyrenex.answer.notification.NotificationServiceMembersInjector;
import com.cyrenex.answer.notification.cache.ReadNotificationRepository;
import com.cyrenex.answer.notification.clients.NotificationClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationComponentImpl implements NotificationComponent {
  private Provider<NotificationClient> notificationClientProvider;

  private Provider<ReadNotificationRepository> notificationRepositoryProvider;

  private MembersInjector<NotificationService> notificationServiceInjector;

  private NotificationComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Lazy: the ClientsModule factory is not called until the injector first asks this provider
    // for a value.
    this.notificationClientProvider =
        DoubleCheck.provider(NotificationClientFactory.create(builder.clientsModule));

    // This is built from the AppModule. DoubleCheck returns one repository per component.
    this.notificationRepositoryProvider =
        DoubleCheck.provider(ReadNotificationRepositoryFactory.create(builder.appModule));

    // Created after both providers so that it receives them rather than null field values.
    this.notificationServiceInjector =
        NotificationServiceMembersInjector.create(
            notificationClientProvider, notificationRepositoryProvider);
  }

  @Override
  public void inject(NotificationService service) {
    notificationServiceInjector.injectMembers(service);
  }

  public static final class Builder {
    private ClientsModule clientsModule;

    private AppModule appModule;

    private Builder() {}

    /**
     * Fills any module not set explicitly with a default instance before constructing the
     * component.
     */
    public NotificationComponent build() {
      if (clientsModule == null) {
        this.clientsModule = new ClientsModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      return new NotificationComponentImpl(this);
    }

    public Builder clientsModule(ClientsModule clientsModule) {
      this.clientsModule = Preconditions.checkNotNull(clientsModule);
      return this;
    }

    /**
     * Rejects null with NullPointerException; to use the default AppModule, skip this call
     * instead.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
