/*
 * Pages posts from QuestionsClient for one of two lists chosen at construction: the feed or the
 * answers list. The first-load hook, scroll-to-end and pull-to-refresh all reach loadPosts, which
 * allows one request at a time, replaces the rows on a refresh or first page, and appends later
 * pages. It also applies like changes made on other screens to matching rows and remembers which
 * answers are expanded.
 */
package com.cyrenex.answer.presenter;

import android.widget.Toast;

import com.cyrenex.answer.Application;
import com.cyrenex.answer.R;
import com.cyrenex.answer.dagger.Dagger;
import com.cyrenex.answer.filter.LongIdSet;
import com.cyrenex.answer.model.PageResponse;
import com.cyrenex.answer.model.Post;
import com.cyrenex.answer.unanswered.clients.QuestionsClient;
import com.cyrenex.common.log.Logger;
import com.cyrenex.common.presenter.ListPresenter;
import com.cyrenex.common.util.ListUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Pages of posts: the friends' feed (new PostsPresenter(true)) or the questions asked to me
 * (new PostsPresenter()).
 */
public class PostsPresenter extends ListPresenter<Post> {
    /**
     * Set by PostsPresenterMembersInjector during the constructor's Dagger call.
     */
    QuestionsClient questionsClient;

    /**
     * Ids of the posts whose answer is expanded, kept across row reuse.
     */
    public final LongIdSet expandedIds = new LongIdSet();

    /**
     * True picks loadFeeds and false picks loadAnswers; the choice is fixed for the presenter's
     * life.
     */
    private final boolean feed;

    public PostsPresenter() {
        this(false);
    }

    public PostsPresenter(boolean feed) {
        Dagger.INSTANCE.injectPostsPresenter(this);
        this.feed = feed;
    }

    @Override
    public String[] getFeedItemTypes() {
        return new String[]{Post.ITEM_TYPE};
    }

    /**
     * The first load.
     */
    @Override
    public final void loadMore() {
        loadPosts(false, nextPageToken);
    }

    /**
     * Scrolled to the end: the next page.
     */
    @Override
    public final void onScrolledToEnd() {
        loadPosts(false, nextPageToken);
    }

    /**
     * Pulled to refresh: from the start.
     */
    @Override
    public final void onRefresh() {
        loadPosts(true, null);
    }

    /**
     * A like changed on another screen. Each post is changed once, so the same event twice
     * counts once.
     */
    public final void updateStar(long postId, boolean stared) {
        for (Post post : items) {
            // Example: a row with stared false and 3 likes receives (id, true) and becomes true
            // with 4. A repeat of that event finds stared already true and changes nothing. Every
            // row with a matching id is checked.
            if (post.id == postId && post.stared != stared) {
                post.stared = stared;
                post.starCount += stared ? 1 : -1;
                // The position is looked up by the post's key, and the "itemChanged" notification
                // makes an attached MultiTypeAdapter redraw just that row.
                notifyItemChanged(indexOf(post.getKey()));
            }
        }
    }

    private void loadPosts(final boolean refresh, String cursor) {
        // Dropped rather than queued while a request is running.
        if (getLoading()) {
            return;
        }
        setLoading(true);
        // Both requests take only the cursor, which is null when the call comes from onRefresh.
        Observable<PageResponse<Post>> request = feed
                ? questionsClient.loadFeeds(cursor) : questionsClient.loadAnswers(cursor);
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PageResponse<Post>>() {
                    @Override
                    public void accept(PageResponse<Post> response) {
                        setLoading(false);
                        if (response.code == 0) {
                            // A page from the start replaces the rows and counts as a refresh.
                            if (refresh || ListUtils.isEmpty(items)) {
                                setResult(response.container);
                                notifyPropertyChanged("refreshed");
                            } else {
                                applyResult(response.container);
                            }
                        } else {
                            setError(response.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        setLoading(false);
                        // Rows already shown stay on a network failure; only an empty list gets
                        // the error view, while the toast always appears.
                        if (ListUtils.isEmpty(items)) {
                            setError(throwable.getMessage());
                        }
                        Toast.makeText(Application.getInstance(), R.string.network_error,
                                Toast.LENGTH_SHORT).show();
                        Logger.logException("PostsPresenter", throwable);
                    }
                });
    }
}
