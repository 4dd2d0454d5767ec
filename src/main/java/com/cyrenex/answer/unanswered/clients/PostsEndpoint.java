/*
 * Declares the Retrofit routes of the question service, each returning an RxJava Observable that
 * runs the request when subscribed. The POST routes take a ready-built request body. The GET
 * routes page through lists with a count and a next cursor, or fetch one post by id.
 */
package com.cyrenex.answer.unanswered.clients;

import com.cyrenex.answer.ask.model.Ask;
import com.cyrenex.answer.model.BaseResponse;
import com.cyrenex.answer.model.PageResponse;
import com.cyrenex.answer.model.ModelResponse;
import com.cyrenex.answer.model.Post;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PostsEndpoint {

  @POST("/qaapi/question/ask")
  Observable<BaseResponse> sendQuestion(@Body RequestBody requestBody);

  @POST("/qaapi/question/answer")
  Observable<BaseResponse> answerQuestion(@Body RequestBody requestBody);

  @POST("/qaapi/question/answer/like")
   Observable<BaseResponse> star(@Body RequestBody requestBody);

  @GET("qaapi/question/list") Observable<PageResponse<Ask>> getAsks(@Query("count") int pageSize);

  @GET("/qaapi/question/unanswered/list")
  Observable<PageResponse<Post>> loadAnswer(@Query("count") int pageSize, @Query("next") String nextPage);

  /**
   * nextPage is the cursor taken from the previous page; Retrofit leaves a null query value out of
   * the URL, so passing null asks for the first page.
   */
  @GET("/qaapi/question/answer/list")
  Observable<PageResponse<Post>> loadFeedByUId(@Query("userId") String uId,
      @Query("count") int pageSize, @Query("next") String nextPage);

  @GET("/qaapi/question/friend/newsfeed")
  Observable<PageResponse<Post>> loadFeeds(@Query("count") int pageSize, @Query("next") String nextPage);

  @GET("/qaapi/question/post/detail")
  Observable<ModelResponse<Post>> getPost(@Query("postId") long postId);
}
