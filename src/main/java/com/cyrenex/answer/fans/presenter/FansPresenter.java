/*
 * Loads fans from FriendClient into the inherited list state and keeps their friend flags current.
 * loadMore runs one request at a time under the loading flag and handles results on the main
 * thread: code 0 sets the result, and any other code sets the server message as the error.
 * markFriend updates matching items in place.
 */
package com.cyrenex.answer.fans.presenter;

import android.widget.Toast;

import com.cyrenex.answer.Application;
import com.cyrenex.answer.R;
import com.cyrenex.answer.dagger.Dagger;
import com.cyrenex.answer.friends.clients.FriendClient;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.model.PageResponse;
import com.cyrenex.common.log.Logger;
import com.cyrenex.common.presenter.ListPresenter;
import com.cyrenex.common.util.IdUtils;
import com.cyrenex.common.util.ListUtils;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class FansPresenter extends ListPresenter<User> {
    @Inject
    FriendClient friendsClient;

    public FansPresenter() {
        // Fills friendsClient before any load can run, since loadMore calls it directly.
        Dagger.INSTANCE.injectFansPresenter(this);
    }

    @Override
    public String[] getFeedItemTypes() {
        return new String[]{"User"};
    }

    @Override
    public final void loadMore() {
        // A call made while a request is in flight returns at once, so repeated triggers do not
        // stack requests.
        if (!getLoading()) {
            setLoading(true);

            friendsClient.getFans()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<PageResponse<User>>() {
                        @Override
                        public final void accept(PageResponse<User> pageResponse) {
                            setLoading(false);
                            if (pageResponse.code == 0) {
                                setResult(pageResponse.container);
                            } else {
                                setError(pageResponse.message);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable throwable) {
                            setLoading(false);
                            // When items are already shown, a failure keeps them and only toasts;
                            // the error state appears only for an empty list.
                            if (ListUtils.isEmpty(items)) {
                                setError(throwable.getMessage());
                            }
                            Toast.makeText(Application.getInstance(), R.string.network_error, Toast.LENGTH_SHORT)
                                    .show();

                            Logger.logException("FansPresenter", throwable);
                        }
                    });
        }
    }

    public final void markFriend(final String userId) {
        String friendId = null;

        // Every matching item is flagged, but friendId keeps the last match and only that row is
        // notified. For ids [a, b] and event b, b.isFriend becomes true and row indexOf("b"),
        // which is 1, is refreshed.
        for (User user : items) {
            if (IdUtils.isSameId(userId, user.id)) {
                user.isFriend = true;
                friendId = user.id;
            }
        }

        // No match means the user is not in the loaded list, so nothing is notified.
        if (friendId != null) {
            notifyItemChanged(indexOf(friendId));
        }
    }
}
