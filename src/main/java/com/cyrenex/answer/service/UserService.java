package com.cyrenex.answer.service;

import com.cyrenex.answer.login.model.User;

import io.reactivex.j;

/**
 * Loads, caches and stores the current user.
 */
public interface UserService {
    j<User> loadUser();

    User getUser();

    j<Boolean> saveUser(User user);

    void persistUser(User user);
}
