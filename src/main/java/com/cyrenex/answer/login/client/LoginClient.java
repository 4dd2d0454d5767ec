/*
 * Login API as Observables: exchange a login code for a User, set the user's popqa id, and fetch
 * the app config with its share data.
 */
package com.cyrenex.answer.login.client;

import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.login.model.UserIdResult;
import com.cyrenex.answer.model.ModelResponse;
import com.cyrenex.answer.model.WxShareData;

import io.reactivex.Observable;

public interface LoginClient {
    Observable<ModelResponse<User>> login(String code);

    Observable<ModelResponse<UserIdResult>> setupUid(String uid);

    Observable<ModelResponse<WxShareData>> getAppConfig();
}
