/*
 * Implements LoginClient over the Retrofit LoginEndpoint from BaseService. Each call gets
 * subscribeOn(Schedulers.io()), so the request starts on the IO scheduler.
 */
package com.cyrenex.answer.login.client;

import com.cyrenex.answer.events.BaseService;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.login.model.UserIdResult;
import com.cyrenex.answer.model.ModelResponse;
import com.cyrenex.answer.model.WxShareData;
import com.cyrenex.common.log.Logger;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginClientImpl extends BaseService<LoginEndpoint> implements LoginClient {

    @Override
    public Observable<ModelResponse<User>> login(String code) {
        Logger.debug("RetrofitLoginClient", "retrofit login");
        // Always sends type=wx. String.valueOf turns a null code into the text "null" instead of
        // letting Retrofit drop the query parameter.
        return getService().login("wx", String.valueOf(code)).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ModelResponse<UserIdResult>> setupUid(String uid) {
        final JSONObject jsonObject = new JSONObject();
        try {
            // The body is {"popqaId": uid}, posted to the userinfo endpoint; a null uid removes
            // the key and leaves an empty object.
            jsonObject.put("popqaId", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return getService().setupUid(body).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ModelResponse<WxShareData>> getAppConfig() {
        return getService().getConfig().subscribeOn(Schedulers.io());
    }

}
