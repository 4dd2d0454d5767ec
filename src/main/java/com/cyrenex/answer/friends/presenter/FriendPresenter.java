/*
 * Presents one user row in a friend list. The list hands it a User through onItemUpdated, the
 * getters expose that user's fields to bound views, and addFriend follows the user on the server.
 * The loading flag from LoadingPresenter blocks a second request while one is running. A code-0
 * response updates both the local database and the in-memory user before views are notified.
 */
package com.cyrenex.answer.friends.presenter;

import com.cyrenex.answer.dagger.Dagger;
import com.cyrenex.answer.friends.clients.FriendClient;
import com.cyrenex.answer.friends.repository.FriendDatabase;
import com.cyrenex.answer.helper.BackgroundTask;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.model.BaseResponse;
import com.cyrenex.common.presenter.ItemCallback;
import com.cyrenex.common.presenter.LoadingPresenter;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.Callable;

/**
 * Binds one User row. user stays null until onItemUpdated runs, and every getter and addFriend
 * assume it already has.
 */
public class FriendPresenter extends LoadingPresenter implements ItemCallback {
    private User user;

    /**
     * Package-private with no setter, so it is filled from outside, as
     * FriendPresenterMembersInjector does; friendDatabase below is set the same way.
     */
    FriendClient friendClient;

    FriendDatabase friendDatabase;

    public FriendPresenter() {
        Dagger.INSTANCE.injectFriendPresenter(this);
    }

    @Override
    public void onItemUpdated(int index, Object item) {
        // An item that is not a User throws ClassCastException, and index is not used. The five
        // notifications make bound views read every getter again for the new user.
        user = (User) item;
        notifyPropertyChanged("avatar");
        notifyPropertyChanged("id");
        notifyPropertyChanged("name");
        notifyPropertyChanged("sex");
        notifyPropertyChanged("isFriend");
    }

    public int getSex() {
        return user.sex;
    }

    public String getName() {
        return user.name;
    }

    public String getId() {
        return user.id;
    }

    public String getAvatar() {
        return user.avatar;
    }

    public void addFriend() {
        // Being a friend already, or having a request still running, makes this a no-op, so
        // repeated taps send at most one request at a time.
        if (user.isFriend || getLoading()) {
            return;
        }
        setLoading(true);
        friendClient.addFriend(user.id, user.popId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) {
                        setLoading(false);
                        // isFriend changes and the local insert runs (in the background) only when
                        // the server returns code 0. Any other code just ends loading.
                        if (response.code == 0) {
                            BackgroundTask.runInBackground(new Callable<Object>() {
                                @Override
                                public Object call() {
                                    return friendDatabase.insertFriend(user);
                                }
                            });
                            user.isFriend = true;
                            notifyPropertyChanged("isFriend");
                            notifyPropertyChanged("addFriendSuccess");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed request only clears loading, so isFriend stays false and the
                        // row can be tapped again.
                        setLoading(false);
                    }
                });
    }

    public boolean getIsFriend() {
        return user.isFriend;
    }

    /**
     * Always returns true; the real signal is the addFriendSuccess notification, which is sent
     * only after a code-0 response.
     */
    public boolean getAddFriendSuccess() {
        return true;
    }

    public User getUser() {
        return user;
    }
}
