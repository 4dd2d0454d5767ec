/*
 * Holds the state for composing a custom question, optionally addressed to a uid and optionally
 * anonymous, and sends it through QuestionsClient. Only anonymous is observable, under the
 * "anonymous" property, while the question text is set without notification before submit. submit
 * uses the loading flag to block overlapping requests and reports success or failure on the main
 * thread.
 */
package com.cyrenex.answer.edit.presenter;

import android.text.TextUtils;

import com.cyrenex.answer.dagger.Dagger;
import com.cyrenex.answer.model.BaseResponse;
import com.cyrenex.answer.unanswered.clients.QuestionsClient;
import com.cyrenex.common.presenter.SuccessPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class QuestionEditPresenter extends SuccessPresenter {

    QuestionsClient client;

    private String uid;

    private String question;
    private boolean anonymous;

    public String getQuestion() {
        return question;
    }

    public void setAnonymous(boolean anonymous) {
        // Setting the same value does nothing, so echoing the CheckBox state back cannot loop.
        if (this.anonymous != anonymous) {
            this.anonymous = anonymous;
            notifyPropertyChanged("anonymous");
        }
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public boolean getAnonymous() {
        return anonymous;
    }

    public QuestionEditPresenter(String uid) {
        this.uid = uid;
        // client is injected after uid is stored and stays null until this call returns.
        Dagger.INSTANCE.injectQuestionEditPresenter(this);
    }

    public boolean isUidEmpty() {
        // TextUtils.isEmpty treats both null and a zero-length uid as empty; QuestionEditBinder
        // uses this to choose between submitting here and opening SendQuestionActivity.
        return TextUtils.isEmpty(uid);
    }

    public String getUid() {
        return uid;
    }

    public void submit() {
        // Ignores repeat submits while a request is in flight.
        if (getLoading()) {
            return;
        }

        setLoading(true);

        client.sendCustomQuestion(question, anonymous, uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) {
                        setLoading(false);

                        // Code 0 means success; unlike AnswerEditPresenter, nothing is posted on
                        // EventBus here.
                        if (response.code == 0) {
                            setSuccess(true);

                        } else {
                            setSuccess(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A thrown error is treated as a failed submit, with loading cleared
                        // first.
                        setLoading(false);

                        setSuccess(false);
                    }
                });
    }
}
