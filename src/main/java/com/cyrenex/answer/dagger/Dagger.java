/*
 * Holds one instance of each of six dependency components and exposes one inject method per target
 * type, each passing the target to the component that serves it. The single enum constant builds
 * everything in its constructor, which the JVM runs once, under its class initialization lock, on
 * the first use of INSTANCE. The same ClientsModule, ServiceModule and AppModule objects are given
 * to every component that needs them. Callers fill a target's fields with
 * Dagger.INSTANCE.injectX(target).
 */
package com.cyrenex.answer.dagger;

import com.cyrenex.answer.ask.presenter.AskPresenter;
import com.cyrenex.answer.dagger.component.AskComponent;
import com.cyrenex.answer.dagger.component.AskComponentImpl;
import com.cyrenex.answer.dagger.component.FriendComponent;
import com.cyrenex.answer.dagger.component.FriendComponentImpl;
import com.cyrenex.answer.dagger.component.LoginComponent;
import com.cyrenex.answer.dagger.component.LoginComponentImpl;
import com.cyrenex.answer.dagger.component.MineComponent;
import com.cyrenex.answer.dagger.component.MineComponentImpl;
import com.cyrenex.answer.dagger.component.NotificationComponent;
import com.cyrenex.answer.dagger.component.NotificationComponentImpl;
import com.cyrenex.answer.dagger.component.PresenterComponent;
import com.cyrenex.answer.dagger.component.PresenterComponentImpl;
import com.cyrenex.answer.dagger.module.AppModule;
import com.cyrenex.answer.dagger.module.ClientsModule;
import com.cyrenex.answer.dagger.module.ServiceModule;
import com.cyrenex.answer.edit.presenter.AnswerEditPresenter;
import com.cyrenex.answer.edit.presenter.QuestionEditPresenter;
import com.cyrenex.answer.events.AuthInterceptor;
import com.cyrenex.answer.fans.presenter.FansPresenter;
import com.cyrenex.answer.friends.presenter.FriendPresenter;
import com.cyrenex.answer.friends.repository.FriendRepository;
import com.cyrenex.answer.login.presenter.LoginPresenter;
import com.cyrenex.answer.mine.MineAnswerFragment;
import com.cyrenex.answer.mine.presenter.MinePresenter;
import com.cyrenex.answer.mine.presenter.UserPostsPresenter;
import com.cyrenex.answer.notification.NotificationService;
import com.cyrenex.answer.presenter.PostPresenter;
import com.cyrenex.answer.presenter.PostsPresenter;
import com.cyrenex.answer.push.GTPushIntentService;
import com.cyrenex.answer.search.presenter.SearchFriendsPresenter;
import com.cyrenex.answer.send.presenter.SendQuestionPresenter;
import com.cyrenex.answer.service.AppConfigService;
import com.cyrenex.answer.service.ShareConfigService;
import com.cyrenex.answer.splash.SplashActivity;

public enum Dagger {

    INSTANCE;

    /**
     * These package-private fields are set once in the constructor, and each inject method below
     * uses exactly one of them.
     */
    PresenterComponent presenterComponent;
    MineComponent mineComponent;
    LoginComponent loginComponent;
    NotificationComponent notificationComponent;
    AskComponent askComponent;
    FriendComponent friendComponent;

    /**
     * Each module is created once and the same object is handed to every component built from it,
     * so those components share that one module object rather than each getting their own.
     */
    Dagger() {
        ClientsModule clientsModule = new ClientsModule();
        ServiceModule serviceModule = new ServiceModule();
        AppModule appModule = new AppModule();

        // presenterComponent takes only the clients module. It serves most presenters, plus the
        // push intent service and the app config service.
        presenterComponent = PresenterComponentImpl.builder().clientsModule(clientsModule).build();
        // mineComponent takes only the service module. It serves the auth interceptor, the mine
        // presenter and fragment, the splash activity and the share config service.
        mineComponent = MineComponentImpl.builder().serviceModule(serviceModule).build();

        // loginComponent needs both the service and clients modules and serves only
        // LoginPresenter.
        loginComponent = LoginComponentImpl.builder().serviceModule(serviceModule).clientsModule(clientsModule).build();
        // notificationComponent combines the clients and app modules and serves only
        // NotificationService.
        notificationComponent = NotificationComponentImpl.builder()
                .clientsModule(clientsModule).appModule(appModule).build();
        // askComponent uses the clients and service modules and serves only AskPresenter.
        askComponent = AskComponentImpl.builder().clientsModule(clientsModule).serviceModule(serviceModule).build();
        // friendComponent uses the clients and app modules and serves FriendPresenter and
        // FriendRepository.
        friendComponent = FriendComponentImpl.builder().clientsModule(clientsModule).appModule(appModule).build();

    }

    /**
     * Each method below only forwards its target. A new injectable type needs an inject method on
     * one component and a forwarder here that calls that same component.
     */
    public void injectLoginPresenter(LoginPresenter loginPresenter) {
        loginComponent.inject(loginPresenter);
    }

    public void injectFansPresenter(FansPresenter fansPresenter) {
        presenterComponent.inject(fansPresenter);
    }

    public void injectAskPresenter(AskPresenter askPresenter) {
        askComponent.inject(askPresenter);
    }

    public void injectPostsPresenter(PostsPresenter postsPresenter) {
        presenterComponent.inject(postsPresenter);
    }

    public void injectSendQuestionPresenter(SendQuestionPresenter sendQuestionPresenter) {
        presenterComponent.inject(sendQuestionPresenter);
    }

    public void injectFriendPresenter(FriendPresenter friendPresenter) {
        friendComponent.inject(friendPresenter);
    }

    public void injectSearchFriendsPresenter(SearchFriendsPresenter searchFriendsPresenter) {
        presenterComponent.inject(searchFriendsPresenter);
    }

    public void injectUserPostsPresenter(UserPostsPresenter userPostsPresenter) {
        presenterComponent.inject(userPostsPresenter);
    }

    public void injectQuestionEditPresenter(QuestionEditPresenter questionEditPresenter) {
        presenterComponent.inject(questionEditPresenter);
    }

    public void injectAnswerEditPresenter(AnswerEditPresenter answerEditPresenter) {
        presenterComponent.inject(answerEditPresenter);
    }

    public void injectAuthInterceptor(AuthInterceptor authInterceptor) {
        mineComponent.inject(authInterceptor);
    }

    public void injectMinePresenter(MinePresenter minePresenter) {
        mineComponent.inject(minePresenter);
    }

    public void injectMineAnswerFragment(MineAnswerFragment mineAnswerFragment) {
        mineComponent.inject(mineAnswerFragment);
    }

    public void injectPostPresenter(PostPresenter postPresenter) {
        presenterComponent.inject(postPresenter);
    }

    public void injectNotificationService(NotificationService notificationService) {
        notificationComponent.inject(notificationService);
    }

    public void injectSplashActivity(SplashActivity splashActivity) {
        mineComponent.inject(splashActivity);
    }


    /**
     * The push intent service is filled from presenterComponent, the same component as the list
     * presenters, not from notificationComponent.
     */
    public void injectGTPushIntentService(GTPushIntentService gtPushIntentService) {
        presenterComponent.inject(gtPushIntentService);
    }

    public void injectFriendRepository(FriendRepository friendRepository) {
        friendComponent.inject(friendRepository);
    }

    public void injectAppConfigService(AppConfigService appConfigService) {
        presenterComponent.inject(appConfigService);
    }

    public void injectShareConfigService(ShareConfigService shareConfigService) {
        mineComponent.inject(shareConfigService);
    }
}
