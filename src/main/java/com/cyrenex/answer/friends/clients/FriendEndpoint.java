/*
 * Retrofit interface for the friend API: two list reads, a user search by popqaId, and a POST that
 * follows a user with a raw JSON body. Paths start with a slash, so they resolve against the host
 * root of the base URL.
 */
package com.cyrenex.answer.friends.clients;

import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.model.BaseResponse;
import com.cyrenex.answer.model.PageResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FriendEndpoint {
    @GET("/qaapi/user/follow/list")
    Observable<PageResponse<User>> getFriends(@Query("type") String type);

    @GET("/qaapi/user/follower/list")
    Observable<PageResponse<User>> getFans();

    @GET("/qaapi/user/search")
    Observable<PageResponse<User>> search(@Query("popqaId") String popId);

    @POST("/qaapi/user/follow")
    Observable<BaseResponse> addFriend(@Body RequestBody body);
}
