/*
 * Defines the question operations the app calls, apart from how requests are made: sending a
 * question to friends, either as free text or by id, answering and liking, and loading asks, a
 * single post and paged feeds keyed by a next-page cursor.
 */
package com.cyrenex.answer.unanswered.clients;

import com.cyrenex.answer.ask.model.Ask;
import com.cyrenex.answer.model.Post;
import com.cyrenex.answer.model.BaseResponse;
import com.cyrenex.answer.model.PageResponse;
import com.cyrenex.answer.model.ModelResponse;
import com.cyrenex.common.model.Item;

import io.reactivex.Observable;

/**
 * HTTP API to send, receive questions.
 */

public interface QuestionsClient {

  Observable<BaseResponse> sendCustomQuestion(String question, boolean isAnonymous, String... friendIds);

  Observable<BaseResponse> sendQuestionById(String id, boolean isAnonymous, String... friendIds);

  Observable<PageResponse<Ask>> getAsks();

  Observable<BaseResponse> answerQuestion(long postId, String answer);

  Observable<BaseResponse> starAnswer(long postId, boolean stared);

  Observable<ModelResponse<Post>> getPost(long postId);

  Observable<PageResponse<Post>> loadFeeds(String nextPage);

  /**
   * Unlike loadFeeds and loadAnswers, this feed is delivered as a page of Item.
   */
  Observable<PageResponse<Item>> loadFeedByUId(String uId, String nextPage);

  Observable<PageResponse<Post>> loadAnswers(String nextPage);
}
