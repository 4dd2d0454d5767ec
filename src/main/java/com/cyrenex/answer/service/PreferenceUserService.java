/*
 * Keeps the current User in a volatile field and in default SharedPreferences as JSON under
 * "user". loadUser serves the cached user or reads the stored JSON. getUser runs that load in
 * place when the cache is empty. saveUser updates the cache at once and writes to disk when its
 * Observable is subscribed, and persistUser subscribes it straight away.
 */
package com.cyrenex.answer.service;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.cyrenex.answer.Application;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.common.log.Logger;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class PreferenceUserService implements UserService {
    private volatile User mUser;

    @Override
    public final Observable<User> loadUser() {
        // The cached user is returned at once. Otherwise the read is deferred to subscription, and
        // with nothing stored it emits a blank User instead of null, since an Observable cannot
        // emit null.
        return mUser != null ? Observable.just(mUser) : Observable.fromCallable(new Callable<User>() {
            @Override
            public final User call() {
                @SuppressWarnings("all")
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(Application.getInstance());
                String json = preferences.getString("user", null);
                // With no stored JSON this sets mUser to null, and getUser's consumer then fills
                // it with the blank User.
                mUser = new Gson().fromJson(json, User.class);
                return mUser != null ? mUser : new User();
            }
        });
    }

    @Override
    public final User getUser() {
        if (mUser != null) return mUser;
        // The load runs on the calling thread, so mUser is set before it is returned.
        loadUser().subscribe(
                new Consumer<User>() {
                    @Override
                    public final void accept(User value) throws Exception {
                        mUser = value;
                    }
                });
        return mUser;
    }

    @Override
    public final Observable<Boolean> saveUser(final User user) {
        // The cache changes as soon as this is called, even if the returned Observable is never
        // subscribed and nothing is written.
        mUser = user;
        Logger.debug("PreferenceUserService", mUser.toString());
        return Observable.fromCallable(
                new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        @SuppressWarnings("all")
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(Application.getInstance());
                        return preferences.edit()
                                .putString("user", new Gson().toJson(user))
                                .commit();
                    }
                });
    }

    @Override
    public final void persistUser(User user) {
        // Subscribes without an error handler, so the write runs on the subscribing thread.
        saveUser(user).subscribe();
    }
}
