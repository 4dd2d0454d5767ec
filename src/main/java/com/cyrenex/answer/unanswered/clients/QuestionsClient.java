package com.cyrenex.answer.unanswered.clients;

import com.cyrenex.answer.ask.model.Ask;
import com.cyrenex.answer.model.Post;
import com.cyrenex.answer.model.BaseResponse;
import com.cyrenex.answer.model.PageResponse;
import com.cyrenex.answer.model.ModelResponse;
import com.cyrenex.common.model.Item;

import io.reactivex.j;

/**
 * HTTP API to send, receive questions.
 */

public interface QuestionsClient {

  /**
   * Friend ids are sent as one comma-separated string.
   */
  j<BaseResponse> sendCustomQuestion(String question, boolean isAnonymous, String... friend);

  j<BaseResponse> sendQuestionById(String id, boolean isAnonymous, String... friend);

  j<PageResponse<Ask>> getAsks2();

  j<BaseResponse> answerQuestion2(long postId, String answer);

  j<BaseResponse> starAnswer(long postId, boolean sub);

  j<ModelResponse<Post>> getPost2(long postId);

  j<PageResponse<Post>> loadFeeds2(String nextPage);

  /**
   * Fetches posts but hands them back as a page of Items.
   */
  j<PageResponse<Item>> loadFeedByUId2(String uId, String nextPage);

  j<PageResponse<Post>> loadAnswers(String nextPage);
}
