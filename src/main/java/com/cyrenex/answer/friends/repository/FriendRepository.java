/*
 * Serves pages of the user's friends, local cache first: loadPage reads a page from FriendDatabase
 * on the io scheduler and, when that page is empty, falls back to getFriends, which asks
 * FriendClient for the friend list. A reply with code 0 replaces the cached friends with the
 * sorted server list. client and database are filled during construction by Dagger.INSTANCE.
 */
package com.cyrenex.answer.friends.repository;

import com.cyrenex.answer.dagger.Dagger;
import com.cyrenex.answer.friends.clients.FriendClient;
import com.cyrenex.answer.helper.BackgroundTask;
import com.cyrenex.answer.helper.EmptyChecker;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.model.PageResponse;
import com.cyrenex.common.model.PageResult;
import com.cyrenex.common.util.StringUtils;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.concurrent.Callable;

public final class FriendRepository {
    protected FriendClient client;
    protected FriendDatabase database;

    public FriendRepository() {
        Dagger.INSTANCE.injectFriendRepository(this);
    }

    public final Observable<PageResponse<User>> loadPage(final String nextPage, final int pageSize) {
        return Observable.fromCallable(new Callable<PageResult<User>>() {
            @Override
            public final PageResult<User> call() {
                // nextPage is the offset handed out with the previous page: null or empty starts
                // at row 0, and "20" starts at row 20; a non-numeric value makes parseInt throw,
                // and the observable emits that error.
                return database.queryFriendPage(StringUtils.isEmpty(nextPage) ? 0 : Integer.parseInt(nextPage), pageSize);
            }
        }).flatMap(new Function() {
            @Override
            public final Object apply(Object o) {
                PageResult<User> pageResult = (PageResult<User>) o;
                // Nothing stored locally: fetch the list from the server
                if (EmptyChecker.isEmpty(pageResult)) {
                    return getFriends();
                }
                PageResponse pageResponse = new PageResponse();
                pageResponse.container = pageResult;
                return Observable.just(pageResponse);
            }
        }).subscribeOn(Schedulers.io());
    }

    public final Observable<PageResponse<User>> getFriends() {
        return client.getMyFriends().map(new Function() {
            @Override
            public final Object apply(Object o) {
                final PageResponse pageResponse = (PageResponse) o;
                // Only code 0 touches the cache; any other reply is returned unchanged.
                if (pageResponse.code == 0) {
                    database.clearFriends();
                    if (!EmptyChecker.isEmpty(pageResponse.container)) {
                        // Sorts in place, so the caller also receives the items in User's natural
                        // order.
                        Collections.sort(pageResponse.container.items);
                        // The save runs off this thread, so the response can be emitted before the
                        // rows are stored.
                        BackgroundTask.runInBackground(new Callable<Integer>() {
                            @Override
                            public final Integer call() {
                                database.saveFriends(pageResponse.container.items);
                                return 0;
                            }
                        });
                    }
                }
                return pageResponse;
            }
        });
    }
}
