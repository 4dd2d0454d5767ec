/*
 * Sets GTPushIntentService.clientService from a Provider each time injectMembers runs. The
 * constructor is private, so instances come only from create.
 */
package com.cyrenex.answer.push;

import com.cyrenex.answer.push.clients.PushRegistrar;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GTPushIntentService_MembersInjector implements MembersInjector<GTPushIntentService> {
  private final Provider<PushRegistrar> clientServiceProvider;

  private GTPushIntentService_MembersInjector(Provider<PushRegistrar> clientServiceProvider) {  
    assert clientServiceProvider != null;
    this.clientServiceProvider = clientServiceProvider;
  }

  @Override
  public void injectMembers(GTPushIntentService instance) {  
    // A null instance fails at once with NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether services share one PushRegistrar depends on the
    // provider.
    instance.clientService = clientServiceProvider.get();
  }

  public static MembersInjector<GTPushIntentService> create(Provider<PushRegistrar> clientServiceProvider) {  
      return new GTPushIntentService_MembersInjector(clientServiceProvider);
  }
}
