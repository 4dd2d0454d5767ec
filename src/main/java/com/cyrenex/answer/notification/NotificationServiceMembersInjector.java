/*
 * Assigns NotificationService's network client and read-id store from two Providers; the enum's
 * constructor requests this through Dagger.INSTANCE.
 */
package com.cyrenex.answer.notification;

import com.cyrenex.answer.notification.cache.ReadNotificationRepository;
import com.cyrenex.answer.notification.clients.NotificationClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationServiceMembersInjector implements MembersInjector<NotificationService> {
  private final Provider<NotificationClient> clientsProvider;
  private final Provider<ReadNotificationRepository> storeProvider;

  /**
   * Both providers are checked only by assert, which runs only when assertions are enabled.
   */
  private NotificationServiceMembersInjector(Provider<NotificationClient> clientsProvider, Provider<ReadNotificationRepository> storeProvider) {  
    assert clientsProvider != null;
    this.clientsProvider = clientsProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public void injectMembers(NotificationService instance) {  
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields must be set before load or markRead is called, because each method dereferences
    // them.
    instance.mNotificationClients = clientsProvider.get();  
    instance.mReadNotificationStore = storeProvider.get();  
  }

  /**
   * Argument order matters: the client provider comes first, then the store provider.
   */
  public static MembersInjector<NotificationService> create(Provider<NotificationClient> clientsProvider, Provider<ReadNotificationRepository> storeProvider) {  
      return new NotificationServiceMembersInjector(clientsProvider, storeProvider);
  }
}
