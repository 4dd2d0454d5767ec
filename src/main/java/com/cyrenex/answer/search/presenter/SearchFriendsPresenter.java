/*
 * Runs friend searches for the search screen: search sends the keyword through the injected
 * FriendClient on the IO thread and delivers the outcome on the main thread into the inherited
 * ListPresenter state (loading, result or error). reload repeats the last keyword, and
 * updateFriendState marks a listed user as a friend after an add.
 */
package com.cyrenex.answer.search.presenter;

import com.cyrenex.answer.dagger.Dagger;
import com.cyrenex.answer.friends.clients.FriendClient;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.model.PageResponse;
import com.cyrenex.common.presenter.ListPresenter;
import com.cyrenex.common.util.IdUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchFriendsPresenter extends ListPresenter<User> {

    /**
     * Filled by the injection call in the constructor, so it is set before any search.
     */
    FriendClient friendsClient;

    Disposable disposable;
    private String keyword;

    public SearchFriendsPresenter() {
        Dagger.INSTANCE.injectSearchFriendsPresenter(this);
    }

    public final void search(String keyword) {
        // An in-flight request is disposed so that an older, slower response cannot overwrite the
        // results for the newer keyword.
        if (getLoading() && disposable != null) {
            disposable.dispose();
        }

        this.keyword = keyword;
        setLoading(true);
        disposable = friendsClient.searchUsers(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PageResponse<User>>() {
                    @Override
                    public final void accept(PageResponse<User> pageItemResponse) {
                        setLoading(false);

                        // Code 0 means success and its container becomes the list; any other code
                        // shows the server's message.
                        if (pageItemResponse.code == 0) {
                            setResult(pageItemResponse.container);
                        } else {
                            setError(pageItemResponse.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        setLoading(false);
                        setError(throwable.getMessage());
                    }
                });
    }

    @Override
    public final void reload() {
        search(this.keyword);
    }

    @Override
    public String[] getFeedItemTypes() {
        return new String[]{"User",};
    }

    public final void updateFriendState(String newUserId) {
        String userId = null;
        // Every matching item is flagged, but only one row is refreshed: the one indexOf reports
        // for the last matched ID.
        for (User user : items) {
            if (IdUtils.isEqual(newUserId, user.id)) {
                user.isFriend = true;
                userId = user.id;
            }
        }

        if (userId != null) {
            notifyItemChanged(indexOf(userId));
        }
    }
}
