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

  /**
   * Friend ids are sent as one comma-separated string.
   */
  Observable<BaseResponse> sendCustomQuestion(String question, boolean isAnonymous, String... friend);

  Observable<BaseResponse> sendQuestionById(String id, boolean isAnonymous, String... friend);

  Observable<PageResponse<Ask>> getAsks2();

  Observable<BaseResponse> answerQuestion2(long postId, String answer);

  Observable<BaseResponse> starAnswer(long postId, boolean sub);

  Observable<ModelResponse<Post>> getPost2(long postId);

  Observable<PageResponse<Post>> loadFeeds2(String nextPage);

  /**
   * Fetches posts but hands them back as a page of Items.
   */
  Observable<PageResponse<Item>> loadFeedByUId2(String uId, String nextPage);

  Observable<PageResponse<Post>> loadAnswers(String nextPage);
}
