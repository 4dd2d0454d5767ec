/*
 * Retrofit declaration of the push registration call: it POSTs the given body and emits the
 * server's BaseResponse.
 */
package com.cyrenex.answer.push.clients;

import io.reactivex.Observable;

import com.cyrenex.answer.model.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PushEndpoint {
    @POST("/qaapi/user/push/register")
    Observable<BaseResponse> register(@Body RequestBody body);
}
