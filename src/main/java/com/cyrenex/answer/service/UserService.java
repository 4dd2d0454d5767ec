/*
 * Loads, reads and saves the current User, both as Observables and as direct calls.
 */
package com.cyrenex.answer.service;

import com.cyrenex.answer.login.model.User;

import io.reactivex.Observable;

public interface UserService {
    Observable<User> loadUser();

    User getUser();

    Observable<Boolean> saveUser(User user);

    void persistUser(User user);
}
