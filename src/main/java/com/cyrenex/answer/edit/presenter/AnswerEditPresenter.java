/*
 * Holds the state for answering one question and sends the answer through QuestionsClient. The
 * question text is observable under the "question" property, while the answer is set without
 * notification just before submit. submit uses the loading flag from SuccessPresenter to block
 * overlapping requests and reports the outcome through setSuccess on the main thread.
 */
package com.cyrenex.answer.edit.presenter;

import com.cyrenex.answer.dagger.Dagger;
import com.cyrenex.answer.edit.EditParams;
import com.cyrenex.answer.model.BaseResponse;
import com.cyrenex.answer.unanswered.clients.QuestionsClient;
import com.cyrenex.common.presenter.SuccessPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class AnswerEditPresenter extends SuccessPresenter {
    /**
     * Package-visible so that the members injector can assign it during construction.
     */
    QuestionsClient client;

    private String question;
    private String answer;

    private long questionId;

    public AnswerEditPresenter(long questionId) {
        this.questionId = questionId;

        // Injection is the last step of the constructor, so client is null until then.
        Dagger.INSTANCE.injectAnswerEditPresenter(this);
    }

    public void setQuestion(String question) {
        this.question = question;
        notifyPropertyChanged("question");
    }

    public String getQuestion() {
        return question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void submit() {
        // A tap while a request is in flight is dropped instead of sending a second answer.
        if (getLoading()) {
            return;
        }

        setLoading(true);

        client.answerQuestion(questionId, answer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) {
                        // Loading is cleared before setSuccess on both the response and the error
                        // path.
                        setLoading(false);

                        // Only code 0 counts as success; any other code, like a thrown error
                        // below, sets success to false.
                        if (baseResponse.code == 0) {
                            setSuccess(true);

                            // Posts the answered question's id on EventBus; nothing is posted on
                            // failure.
                            EventBus.getDefault().post(new EditParams(questionId));

                        } else {
                            setSuccess(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        setLoading(false);

                        setSuccess(false);
                    }
                });
    }
}
