package com.cyrenex.answer.ask.presenter;

import android.widget.Toast;

import com.cyrenex.answer.Application;
import com.cyrenex.answer.R;
import com.cyrenex.answer.ask.model.Ask;
import com.cyrenex.answer.ask.model.AskParam;
import com.cyrenex.answer.dagger.Dagger;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.model.BaseResponse;
import com.cyrenex.answer.model.PageResponse;
import com.cyrenex.answer.service.UserService;
import com.cyrenex.answer.unanswered.clients.QuestionsClient;
import com.cyrenex.common.log.Logger;
import com.cyrenex.common.presenter.SuccessPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the ask screen. It shows the fetched questions four at a time from questionOffset
 * and submits the chosen one to the user asked, who is null when friends are picked on the send
 * screen.
 */
public class AskPresenter extends SuccessPresenter {

  /**
   * Index of the first of the four questions shown. It always moves in steps of four and goes back
   * to 0 on every fresh fetch.
   */
  int questionOffset = 0;
  List<Ask> questions = new ArrayList<>();
  QuestionsClient askApi;
  UserService userService;
  private Ask ask;
  private boolean anonymous;
  private User user;

  /**
   * Injection runs first, so askApi and userService are set before any other method can use them.
   */
  public AskPresenter(User user) {
    Dagger.INSTANCE.injectAskPresenter(this);
    this.user = user;
  }

  @Override public final void onUpdated() {
    // A fetch already in flight is not duplicated; the call is dropped.
    if (getLoading()) {
      return;
    }
    setLoading(true);
    askApi.getAsks().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PageResponse<Ask>>() {
      @Override public void accept(PageResponse<Ask> response) {
        setLoading(false);
        // Only code 0 replaces the list. Any other code keeps the old questions and offset.
        if (response.code == 0) {
          questionOffset = 0;
          questions = response.container.items;
          notifyQuestions();
        } else if (response.code == -4) {
          // clear the stored user and signal a logout once it is saved
          userService.saveUser(new User())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Consumer<Boolean>() {
                @Override public void accept(Boolean result) {
                  if (result) {
                    notifyPropertyChanged("logout");
                  }
                }
              });
        }
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) {
        // Loading is cleared on failure as well, so a later update is not blocked forever.
        setLoading(false);
        Logger.logException("AskPresenter", throwable);
        Toast.makeText(Application.getInstance(),R.string.network_error,Toast.LENGTH_SHORT).show();

      }
    });
  }

  /**
   * The four getters need at least questionOffset + 4 questions, or get() throws
   * IndexOutOfBoundsException.
   */
  public Ask getFirstQuestion() {
    return questions.get(questionOffset);
  }

  public Ask getSecondQuestion() {
    return questions.get(questionOffset + 1);
  }

  public Ask getThirdQuestion() {
    return questions.get(questionOffset + 2);
  }

  public Ask getFourthQuestion() {
    return questions.get(questionOffset + 3);
  }

  public final boolean hasNoRecipient() {
    return user == null;
  }

  public String getName(){
    return user == null ? null : user.name;
  }

  public String getUid(){
    return user == null ? null : user.popId;
  }

  public String getId(){
    // No recipient gives "" and a recipient gives the decimal id.
    return String.valueOf(user == null ? "" : user.id);
  }

  public boolean getLogout(){
    return true;
  }

  /**
   * The offset moves before the size check. If a fetch is already loading, the call returns with
   * the offset advanced and nothing is notified.
   */
  public final void loadNextQuestions() {
    questionOffset = questionOffset + 4;
    // A refetch happens once fewer than four questions remain from the new offset. For example,
    // with size 12 and offset 8 items 8 to 11 show, and the next call refetches.
    if (questions.size() < questionOffset + 4) {
      if (getLoading()) {
        return;
      }
      setLoading(true);
      askApi.getAsks().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PageResponse<Ask>>() {
        @Override public void accept(PageResponse<Ask> response) {
          setLoading(false);
          // Only code 0 replaces the list, as in onUpdated. Any other code keeps the old questions.
          if (response.code == 0) {
            questionOffset = 0;
            // This empties the old list object before the reference is replaced, so anything
            // still holding it sees an empty list.
            questions.clear();
            questions = response.container.items;
            notifyQuestions();
          }
        }
      }, new Consumer<Throwable>() {
        @Override public void accept(Throwable throwable) {
          setLoading(false);
          Toast.makeText(Application.getInstance(),R.string.network_error,Toast.LENGTH_SHORT)
              .show();
          Logger.logException("AskPresenter",throwable);
        }
      });
    } else {
      notifyQuestions();
    }
  }

  public boolean getAnonymous(){
    return anonymous;
  }

  public final void setAnonymous(boolean anonymous){
    // Notifies only on a real change, so repeated equal calls fire nothing.
    if(this.anonymous != anonymous){
      this.anonymous = anonymous;
      notifyPropertyChanged("anonymous");
    }
  }

  public Ask getAsk(){
    return ask;
  }

  public final void setAsk(Ask ask){
    this.ask = ask;
  }

  /**
   * Needs ask to be set and a recipient, because ask.id and user.id are read directly.
   */
  public final void submitAsk() {
    if(getLoading()){
      return;
    }
    setLoading(true);
    askApi.sendQuestionById(ask.id,anonymous ,user.id).observeOn(AndroidSchedulers.mainThread()).subscribe(
        new Consumer<BaseResponse>() {
          @Override public void accept(BaseResponse response) {
            setLoading(false);
            // Only code 0 counts as success. A network error changes neither value and only shows
            // a toast.
            if(response.code == 0){
              setSuccess(true);
            }else{
              setSuccess(false);
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) {
            Logger.logException("AskPresenter",throwable);
            Toast.makeText(Application.getInstance(),R.string.network_error,Toast.LENGTH_SHORT)
                .show();
            setLoading(false);
          }
        });
  }

  final void notifyQuestions() {
    notifyPropertyChanged("firstQuestion");
    notifyPropertyChanged("secondQuestion");
    notifyPropertyChanged("thirdQuestion");
    notifyPropertyChanged("fourthQuestion");
  }

  /**
   * Builds a new AskParam from the current ask and anonymous flag on every call.
   */
  public AskParam getAskParam() {
    return new AskParam(ask, anonymous);
  }
}
