/*
 * Presenter for a single post, fed through onItemUpdated by a list row or by the detail screen. It
 * keeps the current Post, fetches the full post from QuestionsClient when only its id is known,
 * and notifies every bound property after each change. Likes are flipped locally at once and sent
 * afterwards. QuestionsClient is injected through Dagger in the constructor, before any method can
 * use it.
 */
package com.cyrenex.answer.presenter;

import android.widget.Toast;

import com.cyrenex.answer.Application;
import com.cyrenex.answer.R;
import com.cyrenex.answer.dagger.Dagger;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.model.BaseResponse;
import com.cyrenex.answer.model.ModelResponse;
import com.cyrenex.answer.model.Post;
import com.cyrenex.answer.unanswered.clients.QuestionsClient;
import com.cyrenex.common.log.Logger;
import com.cyrenex.common.presenter.ItemCallback;
import com.cyrenex.common.presenter.LoadingPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * One post: a feed, answer or question row, the detail screen, or the post of a notification.
 * A post known only by its id (see Post.isUnanswered) is fetched when it is set.
 */
public class PostPresenter extends LoadingPresenter implements ItemCallback<Post> {
    /**
     * Package-visible so PostPresenterMembersInjector can set it; it stays null until the
     * constructor's injection runs.
     */
    QuestionsClient questionsClient;

    /**
     * Replaced by the fetched object once loadPost succeeds; the Post that onItemUpdated received
     * is not changed then.
     */
    private Post post;

    public PostPresenter() {
        Dagger.INSTANCE.injectPostPresenter(this);
    }

    /**
     * Rows and the detail screen hand the post in here. "isEmpty" goes first, so the detail
     * screen has its loading state in place before a fetch starts.
     */
    @Override
    public void onItemUpdated(int pos, Post item) {
        post = item;
        notifyPropertyChanged("isEmpty");
        notifyPostChanged();
        // Example: a notification whose post holds only an id triggers one fetch here, while a
        // fully loaded feed post triggers none.
        if (post.isUnanswered()) {
            loadPost();
        }
    }

    /**
     * The error view's retry fetches the post again.
     */
    @Override
    public void onUpdated() {
        loadPost();
    }

    private void loadPost() {
        // Only one fetch runs at a time; a retry tapped while one is running is ignored.
        if (getLoading()) {
            return;
        }
        setLoading(true);
        questionsClient.getPost(post.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ModelResponse<Post>>() {
                    @Override
                    public void accept(ModelResponse<Post> response) {
                        setLoading(false);
                        // A zero code with no model also counts as a failure, so post is never set
                        // to null here.
                        if (response.code == 0 && response.model != null) {
                            post = response.model;
                            notifyPostChanged();
                        } else {
                            setError(response.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        setLoading(false);
                        setError(throwable.getMessage());
                        Logger.logException("PostPresenter", throwable);
                    }
                });
    }

    /**
     * Fires every property that the row and detail views read from the post. It is called after
     * each new or fetched post so all bindings refresh together.
     */
    private void notifyPostChanged() {
        notifyPropertyChanged("question");
        notifyPropertyChanged("questionTime");
        notifyPropertyChanged("questionerName");
        notifyPropertyChanged("questionerAvatar");
        notifyPropertyChanged("answererName");
        notifyPropertyChanged("answererAvatar");
        notifyPropertyChanged("answererTime");
        notifyPropertyChanged("answer");
        notifyPropertyChanged("starCount");
        notifyPropertyChanged("stared");
        notifyPropertyChanged("post");
    }

    /**
     * Flips the like and its count at once and then sends it; other screens hear of it through
     * the DetailParams event the detail screen's PostBinder posts.
     */
    public final void toggleStar() {
        // Example: stared false with 4 likes becomes true with 5, and a second tap returns it to
        // false with 4. Each tap then sends the new state to the server.
        post.stared = !post.stared;
        post.starCount += post.stared ? 1 : -1;
        notifyPropertyChanged("starCount");
        notifyPropertyChanged("stared");
        questionsClient.starAnswer(post.id, post.stared)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) {
                        // A refusal is only logged and a network error only shows a toast; the
                        // local flip stays as shown either way.
                        if (response.code != 0) {
                            Logger.error("PostPresenter", "star failed: " + response.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Toast.makeText(Application.getInstance(), R.string.network_error,
                                Toast.LENGTH_SHORT).show();
                        Logger.logException("PostPresenter", throwable);
                    }
                });
    }

    /**
     * True when there is no post to show or fetch.
     */
    public boolean getIsEmpty() {
        // An id of 0 counts as empty in the same way as a null post.
        return post == null || post.id == 0;
    }

    public Post getPost() {
        return post;
    }

    public long getId() {
        return post.id;
    }

    public String getQuestion() {
        return post.question;
    }

    public long getQuestionTime() {
        return post.questionTime;
    }

    /**
     * The questioner and answerer getters need those users to be non-null in the current post.
     */
    public User getQuestioner() {
        return post.questioner;
    }

    public String getQuestionerName() {
        return post.questioner.name;
    }

    public String getQuestionerAvatar() {
        return post.questioner.avatar;
    }

    public boolean isAnonymous() {
        return post.anonymous;
    }

    /**
     * The answerer, who owns the post.
     */
    public User getOwner() {
        return post.answerer;
    }

    public String getAnswererName() {
        return post.answerer.name;
    }

    public String getAnswererAvatar() {
        return post.answerer.avatar;
    }

    public long getAnswererTime() {
        return post.answerTime;
    }

    public String getAnswer() {
        return post.answer;
    }

    public int getStarCount() {
        return post.starCount;
    }

    public boolean getStared() {
        return post.stared;
    }
}
