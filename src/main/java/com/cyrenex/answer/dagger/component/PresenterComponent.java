/*
 * Declares a Dagger component that needs only ClientsModule and offers ten inject overloads, one
 * per target class, covering several presenters as well as a push intent service and an app-config
 * service. The overload is chosen by the argument's static type, so an object passed through a
 * supertype reference is injected only as that supertype.
 */
package com.cyrenex.answer.dagger.component;

import com.cyrenex.answer.edit.presenter.AnswerEditPresenter;
import com.cyrenex.answer.edit.presenter.QuestionEditPresenter;
import com.cyrenex.answer.fans.presenter.FansPresenter;
import com.cyrenex.answer.dagger.module.ClientsModule;
import com.cyrenex.answer.mine.presenter.UserPostsPresenter;
import com.cyrenex.answer.presenter.PostPresenter;
import com.cyrenex.answer.presenter.PostsPresenter;
import com.cyrenex.answer.push.GTPushIntentService;
import com.cyrenex.answer.search.presenter.SearchFriendsPresenter;
import com.cyrenex.answer.send.presenter.SendQuestionPresenter;
import com.cyrenex.answer.service.AppConfigService;

import dagger.Component;

@Component(modules = ClientsModule.class)
public interface PresenterComponent {
    void inject(AnswerEditPresenter presenter);

    void inject(QuestionEditPresenter presenter);

    void inject(FansPresenter presenter);

    void inject(UserPostsPresenter presenter);

    void inject(PostPresenter presenter);

    void inject(PostsPresenter presenter);

    void inject(GTPushIntentService service);

    void inject(SearchFriendsPresenter presenter);

    void inject(SendQuestionPresenter presenter);

    void inject(AppConfigService service);
}
