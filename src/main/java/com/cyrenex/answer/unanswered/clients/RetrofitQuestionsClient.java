/*
 * Implements the question client on top of the Retrofit endpoint returned by getService() from
 * BaseService. Write operations build a JSON object, log it at debug level and wrap it in an
 * application/json request body. Reads pass a fixed page size and a cursor. Every returned
 * Observable is subscribed on the RxJava io scheduler, so the network call stays off the caller's
 * thread, and the thread that results arrive on is left to the caller.
 */
package com.cyrenex.answer.unanswered.clients;

import android.text.TextUtils;

import com.cyrenex.answer.ask.model.Ask;
import com.cyrenex.answer.events.BaseService;
import com.cyrenex.answer.model.BaseResponse;
import com.cyrenex.answer.model.PageResponse;
import com.cyrenex.answer.model.ModelResponse;
import com.cyrenex.answer.model.Post;
import com.cyrenex.common.log.Logger;
import com.cyrenex.common.model.Item;
import com.cyrenex.common.model.PageResult;
import com.cyrenex.common.util.StringUtils;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Creates HTTP requests using the Retrofit library.
 */
public final class RetrofitQuestionsClient extends BaseService<PostsEndpoint>
    implements QuestionsClient {

  public RetrofitQuestionsClient() {
  }

  /**
   * Free-text question: there is no id, and isCustom is true so that questionStr is included.
   */
  @Override public Observable<BaseResponse> sendCustomQuestion(String question, boolean isAnonymous,
      String... friendIds) {
    return getService()
        .sendQuestion(buildQuestionBody(null, question, isAnonymous, true, friendIds))
        .subscribeOn(Schedulers.io());
  }

  /**
   * Builds the JSON body shared by both send methods. friendIds is sent as one string joined with
   * commas, questionId only when it is non-empty, and questionStr only for custom questions. For
   * example, sendQuestionById("7", false, "a", "b") sends friendIds, isAnonymous false, isCustom
   * false and questionId "7", and no questionStr.
   */
  private static RequestBody buildQuestionBody(String questionId, String questionStr,
                                               boolean isAnonymous, boolean isCustom,
                                               String... friendIds) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("friendIds", StringUtils.join(",", friendIds));
      jsonObject.put("isAnonymous", isAnonymous);
      jsonObject.put("isCustom", isCustom);
      if (!TextUtils.isEmpty(questionId)) {
        jsonObject.put("questionId", questionId);
      }
      if (isCustom) {
        jsonObject.put("questionStr", questionStr);
      }
    } catch (JSONException e) {
      // A failed put is only printed; the request still goes out with the fields added up to that
      // point.
      e.printStackTrace();
    }

    Logger.debug("RetrofitQuestionsClient", "post body " + jsonObject.toString());

    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
  }

  @Override
  public Observable<BaseResponse> sendQuestionById(String id, boolean isAnonymous, String... friendIds) {
    // Question picked by id: there is no text, and isCustom is false.
    return getService().sendQuestion(buildQuestionBody(id, null, isAnonymous, false, friendIds))
        .subscribeOn(Schedulers.io());
  }

  @Override
  public Observable<PageResponse<Post>> loadAnswers(String nextPage) {
    // Page size is fixed at 10. An empty cursor becomes null, which Retrofit leaves out of the
    // query, so the first page is requested.
    return getService().loadAnswer(10, StringUtils.isEmpty(nextPage) ? null : nextPage).
        subscribeOn(Schedulers.io());
  }

  @Override public Observable<PageResponse<Post>> loadFeeds(String nextPage) {
    return getService().loadFeeds(10, StringUtils.isEmpty(nextPage) ? null : nextPage).
        subscribeOn(Schedulers.io());
  }

  @Override
  public Observable<PageResponse<Item>> loadFeedByUId(String uId, String nextPage) {
    // Uses the same paging as loadFeeds, then reshapes each response from a page of Post into a
    // page of Item.
    return getService().loadFeedByUId(uId, 10,
        StringUtils.isEmpty(nextPage) ? null : nextPage).map(
        new Function<PageResponse<Post>, PageResponse<Item>>() {

          @Override public PageResponse<Item> apply(PageResponse<Post> t) {
            PageResponse<Item> result = new PageResponse<>();
            // Status code and message are copied unchanged.
            result.code = t.code;
            result.message = t.message;
            if (t.container != null && t.container.items != null) {
              PageResult<Item> container = new PageResult<Item>();
              // The posts are added to a new page object as Item values.
              container.items.addAll(t.container.items);
              container.nextPage = t.container.nextPage;
              result.container = container;
            } else {
              // Fall back to an empty page when the response carries no items
              if (result.container == null) {
                result.container = new PageResult<Item>();
              }
              // A null items list still yields an empty page. nextPage is kept when a container
              // came back, and is null when there is none.
              result.container.nextPage = t.container != null ? t.container.nextPage : null;
              result.container.items = new ArrayList<Item>();
            }
            return result;
          }
        }
    ).subscribeOn(Schedulers.io());
  }

  @Override public Observable<PageResponse<Ask>> getAsks() {
    // Asks use a page size of 12 and no cursor.
    return getService().getAsks(12).subscribeOn(Schedulers.io());
  }

  @Override
  public Observable<ModelResponse<Post>> getPost(long postId) {
      return getService().getPost(postId).subscribeOn(Schedulers.io());
  }

  @Override
  public Observable<BaseResponse> answerQuestion(long postId, String answer) {
    // The answer body carries the post id and the answer text.
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("id", postId);
      jsonObject.put("answerStr", answer);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    Logger.debug("RetrofitQuestionsClient", "post body " + jsonObject.toString());

    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

    return getService().answerQuestion(requestBody).subscribeOn(Schedulers.io());
  }

  @Override
  public Observable<BaseResponse> starAnswer(long postId, boolean stared) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("id", postId);
      // stared is sent unchanged as isLike.
      jsonObject.put("isLike", stared);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    Logger.debug("RetrofitQuestionsClient", "post body " + jsonObject.toString());

    RequestBody requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

    return getService().star(requestBody)
        .subscribeOn(Schedulers.io());
  }

}
