/*
 * Implements MineComponent around a single dependency: initialize wraps the ServiceModule's
 * UserService factory in DoubleCheck, then creates every members injector from that one provider.
 * As a result the interceptor, presenter, fragment, activity and service injected through the same
 * component instance all receive the same UserService, created on the first injection that asks
 * for it. Separate component instances keep separate caches, so sharing one UserService across
 * these classes depends on reusing one component.
 */
package com.cyrenex.answer.dagger.component;

import com.cyrenex.answer.dagger.module.ServiceFactory;
import com.cyrenex.answer.dagger.module.ServiceModule;
import com.cyrenex.answer.events.AuthInterceptor;
import com.cyrenex.answer.events.AuthInterceptor_MembersInjector;
import com.cyrenex.answer.mine.MineAnswerFragment;
import com.cyrenex.answer.mine.MineAnswerFragmentMembersInjector;
import com.cyrenex.answer.mine.presenter.MinePresenter;
import com.cyrenex.answer.mine.presenter.MinePresenterMembersInjector;
import com.cyrenex.answer.service.ShareConfigService;
import com.cyrenex.answer.service.ShareConfigServiceInjector;
import com.cyrenex.answer.service.UserService;
import com.cyrenex.answer.splash.SplashActivity;
import com.cyrenex.answer.splash.SplashActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineComponentImpl implements MineComponent {
  /**
   * The component's only provider, shared by all five injectors below.
   */
  private Provider<UserService> serviceProvider;

  private MembersInjector<AuthInterceptor> authInterceptorInjector;

  private MembersInjector<MinePresenter> minePresenterInjector;

  private MembersInjector<MineAnswerFragment> mineAnswerFragmentInjector;

  private MembersInjector<SplashActivity> splashActivityInjector;

  private MembersInjector<ShareConfigService> shareConfigServiceInjector;

  private MineComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for construction; the component has no public constructor.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Assigned first because each injector created below captures this field's current value.
    this.serviceProvider = DoubleCheck.provider(ServiceFactory.create(builder.serviceModule));

    this.authInterceptorInjector = AuthInterceptor_MembersInjector.create(serviceProvider);

    this.minePresenterInjector = MinePresenterMembersInjector.create(serviceProvider);

    this.mineAnswerFragmentInjector =
        MineAnswerFragmentMembersInjector.create(serviceProvider);

    this.splashActivityInjector = SplashActivityMembersInjector.create(serviceProvider);

    this.shareConfigServiceInjector = ShareConfigServiceInjector.create(serviceProvider);
  }

  @Override
  public void inject(AuthInterceptor interceptor) {
    authInterceptorInjector.injectMembers(interceptor);
  }

  @Override
  public void inject(MinePresenter presenter) {
    minePresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(MineAnswerFragment fragment) {
    mineAnswerFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SplashActivity activity) {
    splashActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ShareConfigService service) {
    shareConfigServiceInjector.injectMembers(service);
  }

  /**
   * Holds only a ServiceModule; build may be called more than once, each call giving a new
   * component with its own UserService cache but the same module object.
   */
  public static final class Builder {
    private ServiceModule serviceModule;

    private Builder() {}

    public MineComponent build() {
      // An unset serviceModule defaults to a new ServiceModule. Passing null to the setter throws
      // NullPointerException instead.
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      return new MineComponentImpl(this);
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }
  }
}
