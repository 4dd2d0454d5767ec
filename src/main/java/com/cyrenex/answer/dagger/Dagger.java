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

/**
 * Enum singleton: the JVM builds INSTANCE once, lazily and thread-safely, so every component
 * exists before any inject call.
 */
public enum Dagger {

    INSTANCE;

    /**
     * Field names do not follow the component types; go by the type, e.g. clientsComponents holds
     * the PresenterComponent.
     */
    PresenterComponent clientsComponents;
    MineComponent userServiceComponents;
    LoginComponent loginUserComponents;
    NotificationComponent notificationServiceComponents;
    AskComponent askUserComponent;
    FriendComponent friendsServiceComponents;

    Dagger() {
        // One instance of each module goes to every builder that takes it, so any state kept on a
        // module object is shared by those components.
        ClientsModule clientsModule = new ClientsModule();
        ServiceModule serviceModule = new ServiceModule();
        AppModule appModule = new AppModule();

        clientsComponents = PresenterComponentImpl.builder().appModule(clientsModule).build();
        userServiceComponents = MineComponentImpl.builder().dataModule(serviceModule).build();

        // LoginComponent and AskComponent take ClientsModule and ServiceModule;
        // NotificationComponent and FriendComponent take ClientsModule and AppModule.
        loginUserComponents = LoginComponentImpl.builder().dataModule(serviceModule).appModule(clientsModule).build();
        notificationServiceComponents = NotificationComponentImpl.builder()
                .appModule(clientsModule).sourceModule(appModule).build();
        askUserComponent = AskComponentImpl.builder().appModule(clientsModule).dataModule(serviceModule).build();
        friendsServiceComponents = FriendComponentImpl.builder().appModule(clientsModule).sourceModule(appModule).build();

    }

    /**
     * Each target must go to a component whose interface declares inject for its type; adding a
     * target needs a method there and a route here.
     */
    public void injectLoginPresenter(LoginPresenter loginPresenter) {
        loginUserComponents.inject(loginPresenter);
    }

    public void injectFansPresenter(FansPresenter fansPresenter) {
        clientsComponents.inject(fansPresenter);
    }

    public void injectAskPresenter(AskPresenter askPresenter) {
        askUserComponent.inject(askPresenter);
    }

    public void injectPostsPresenter(PostsPresenter postsPresenter) {
        clientsComponents.inject(postsPresenter);
    }

    public void injectSendQuestionPresenter(SendQuestionPresenter sendQuestionPresenter) {
        clientsComponents.inject(sendQuestionPresenter);
    }

    public void injectFriendPresenter(FriendPresenter friendPresenter) {
        friendsServiceComponents.inject(friendPresenter);
    }

    public void injectSearchFriendsPresenter(SearchFriendsPresenter searchFriendsPresenter) {
        clientsComponents.inject(searchFriendsPresenter);
    }

    public void injectUserPostsPresenter(UserPostsPresenter userPostsPresenter) {
        clientsComponents.inject(userPostsPresenter);
    }

    public void injectQuestionEditPresenter(QuestionEditPresenter questionEditPresenter) {
        clientsComponents.inject(questionEditPresenter);
    }

    public void injectAnswerEditPresenter(AnswerEditPresenter answerEditPresenter) {
        clientsComponents.inject(answerEditPresenter);
    }

    /**
     * AuthInterceptor, MinePresenter, MineAnswerFragment, SplashActivity and ShareConfigService
     * all go through MineComponent, not the presenter component.
     */
    public void injectAuthInterceptor(AuthInterceptor authInterceptor) {
        userServiceComponents.inject(authInterceptor);
    }

    public void injectMinePresenter(MinePresenter userServicesPresenter) {
        userServiceComponents.inject(userServicesPresenter);
    }

    public void injectMineAnswerFragment(MineAnswerFragment mineAnswerFragment) {
        userServiceComponents.inject(mineAnswerFragment);
    }

    public void injectPostPresenter(PostPresenter postPresenter) {
        clientsComponents.inject(postPresenter);
    }

    public void injectNotificationService(NotificationService notificationService) {
        notificationServiceComponents.inject(notificationService);
    }

    public void injectSplashActivity(SplashActivity splashActivity) {
        userServiceComponents.inject(splashActivity);
    }


    /**
     * Services go through PresenterComponent as well as presenters; AppConfigService does too,
     * while ShareConfigService does not.
     */
    public void injectGTPushIntentService(GTPushIntentService gtPushIntentService) {
        clientsComponents.inject(gtPushIntentService);
    }

    /**
     * Takes a FriendRepository, which FriendComponent injects just as it does FriendPresenter.
     */
    public void injectFriendsTarget(FriendRepository friendRepository) {
        friendsServiceComponents.inject(friendRepository);
    }

    public void injectAppConfigService(AppConfigService appConfigService) {
        clientsComponents.inject(appConfigService);
    }

    public void injectShareConfigService(ShareConfigService shareConfigService) {
        userServiceComponents.inject(shareConfigService);
    }
}
