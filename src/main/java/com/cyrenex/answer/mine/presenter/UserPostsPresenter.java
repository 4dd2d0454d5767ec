/*
 * Pages through the posts of one given user for a list screen, using the injected QuestionsClient.
 * load and onScrolledToEnd append the next page using the inherited nextPageToken, while onRefresh
 * starts again from a null cursor and replaces the list. Every request goes through loadPosts,
 * which sets the presenter's user as the answerer of each post and passes the page to the
 * ListPresenter result methods. updateStar edits the loaded posts in place after a star toggle.
 */
package com.cyrenex.answer.mine.presenter;

import android.widget.Toast;

import com.cyrenex.answer.Application;
import com.cyrenex.answer.R;
import com.cyrenex.answer.dagger.Dagger;
import com.cyrenex.answer.filter.LongIdSet;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.model.PageResponse;
import com.cyrenex.answer.model.Post;
import com.cyrenex.answer.unanswered.clients.QuestionsClient;
import com.cyrenex.common.log.Logger;
import com.cyrenex.common.model.Item;
import com.cyrenex.common.presenter.ListPresenter;
import com.cyrenex.common.util.ListUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class UserPostsPresenter extends ListPresenter<Item> {
    QuestionsClient unansweredClient;

    public LongIdSet expandedIds = new LongIdSet();
    /**
     * The profile owner; its id selects the feed, and it is written into every received post as
     * the answerer.
     */
    protected User user;

    public UserPostsPresenter(User user) {
        Dagger.INSTANCE.injectUserPostsPresenter(this);
        this.user = user;
    }

    @Override
    public String[] getFeedItemTypes() {
        return new String[]{Post.ITEM_TYPE};
    }

    /**
     * Assumes stared differs from the post's current state: each call moves starCount by one, so
     * passing true twice raises it by two.
     */
    public final void updateStar(long questionId, boolean stared) {
        for (Item item : items) {
            if (item instanceof Post && ((Post) item).id == questionId) {
                ((Post) item).stared = stared;

                if (stared) {
                    ((Post) item).starCount++;
                } else {
                    ((Post) item).starCount--;
                }
            }
        }
    }

    public String getUserName() {
        return user.name;
    }

    @Override
    public final void load() {
        loadPosts(false, nextPageToken);
    }

    @Override
    public final void onScrolledToEnd() {
        loadPosts(false, nextPageToken);
    }

    @Override
    public final void onRefresh() {
        loadPosts(true, null);
    }

    private void loadPosts(final boolean refresh, String cursor) {
        // Only one request runs at a time; a scroll or refresh during a pending load is dropped,
        // not queued.
        if (!getLoading()) {
            setLoading(true);
            unansweredClient
                    .loadFeedByUId(user.id, cursor)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<PageResponse>() {
                        @Override
                        public void accept(PageResponse posts) {
                            setLoading(false);
                            if (posts.code == 0) {
                                if (posts.container != null && !ListUtils.isEmpty(posts.container.items)) {
                                    // Overwrites whatever answerer each Post arrived with,
                                    // replacing it with the presenter's user.
                                    for (Object item : posts.container.items) {
                                        if (item instanceof Post) {
                                            ((Post) item).answerer = user;
                                        }
                                    }
                                }
                                // A refresh, or a first page arriving into an empty list, replaces
                                // the items through setResult; any other page is handed to
                                // applyResult.
                                if (refresh || ListUtils.isEmpty(items)) {
                                    setResult(posts.container);
                                } else {
                                    applyResult(posts.container);
                                }
                            } else {
                                setError(posts.message);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            setLoading(false);
                            // When items are already showing, the error state is not set, so the
                            // list stays visible and only the toast appears.
                            if (ListUtils.isEmpty(items)) {
                                setError(throwable.getMessage());
                            }
                            Toast.makeText(Application.getInstance(), R.string.network_error,
                                    Toast.LENGTH_SHORT).show();
                            Logger.logException("ProfilePresenter", throwable);
                        }
                    });
        }
    }
}
