/*
 * Retrofit interface for the login API: a GET login with type and code queries, a POST to userinfo
 * with a raw JSON body, a GET clear, and a GET for the app config that returns share data.
 */
package com.cyrenex.answer.login.client;

import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.login.model.UserIdResult;
import com.cyrenex.answer.model.BaseResponse;
import com.cyrenex.answer.model.ModelResponse;
import com.cyrenex.answer.model.WxShareData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginEndpoint {
    @GET("/qaapi/user/login")
    Observable<ModelResponse<User>> login(@Query("type") String type, @Query("code") String code);

    @POST("/qaapi/user/userinfo")
    Observable<ModelResponse<UserIdResult>> setupUid(@Body RequestBody body);

    @GET("/qaapi/user/clear")
    Observable<BaseResponse> clear();

    @GET("/qaapi/appconfig")
    Observable<ModelResponse<WxShareData>> getConfig();
}
