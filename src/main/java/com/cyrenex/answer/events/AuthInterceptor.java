/*
 * An OkHttp interceptor that adds fixed headers to every outgoing request. When the injected
 * UserService returns a user, it also adds that user's id and token, reading the user afresh on
 * each call.
 */
package com.cyrenex.answer.events;

import android.text.TextUtils;

import com.cyrenex.answer.dagger.Dagger;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.service.UserService;
import com.cyrenex.common.log.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
    UserService userService;

    public AuthInterceptor() {
        // userService is filled in here by injection, before intercept can run.
        Dagger.INSTANCE.injectAuthInterceptor(this);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request()
                .newBuilder();
        builder.addHeader("Connection", "close");
        builder.addHeader("platform", "android");
        User user = userService.getUser();
        if (user == null) {
            Logger.debug("OkHttpClient", "user is null");
        } else {
            // Each header is added only when its value is non-empty; a user with id "42" and an
            // empty token gets userId: 42 and no utoken header.
            if (!TextUtils.isEmpty(user.id)) {
                builder.addHeader("userId", user.id);
                Logger.debugFormat("OkHttpClient", "userId is %s", user.id);
            }
            if (!TextUtils.isEmpty(user.token)) {
                builder.addHeader("utoken", user.token);
                Logger.debug("OkHttpClient", "utoken is set");
            }
        }

        return chain.proceed(builder.build());
    }
}
