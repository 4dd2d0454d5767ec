/*
 * Holds the state of the send-question screen. It loads recent friends as list items, keeps the
 * set of chosen friend ids, and sends the question given in AskParam to those ids. The clients are
 * injected in the constructor before any request can run. Friend loading and sending share the
 * single loading flag, so neither starts while the other is in flight. Both handle their results
 * on the main thread and report through presenter properties: the list result or error,
 * "isChooseEmpty" and success.
 */
package com.cyrenex.answer.send.presenter;

import com.cyrenex.answer.ask.model.AskParam;
import com.cyrenex.answer.dagger.Dagger;
import com.cyrenex.answer.friends.clients.FriendClient;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.model.BaseResponse;
import com.cyrenex.answer.model.PageResponse;
import com.cyrenex.answer.unanswered.clients.QuestionsClient;
import com.cyrenex.common.presenter.ListPresenter;
import com.cyrenex.common.util.ListUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.Set;

public class SendQuestionPresenter extends ListPresenter<User> {

    FriendClient friendClient;
    QuestionsClient unansweredClient;

    /**
     * Friend ids the user has ticked. A HashSet ignores duplicates and gives the ids to
     * sendQuestion in no set order.
     */
    private Set<String> chosenFriendIds = new HashSet<>();
    private AskParam askParam;

    public SendQuestionPresenter(AskParam param) {
        Dagger.INSTANCE.injectSendQuestionPresenter(this);
        askParam = param;
    }

    @Override
    public String[] getFeedItemTypes() {
        return new String[]{User.ITEM_TYPE};
    }

    @Override
    public final void loadFriends() {
        // Ignores the call while a load or a send is running, so repeated triggers make only one
        // request.
        if (getLoading()) return;
        setLoading(true);

        friendClient.getRecentFriends()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PageResponse<User>>() {
                    @Override
                    public final void accept(PageResponse<User> res) throws Exception {
                        setLoading(false);
                        // A code of 0 means success, and the page's container becomes the list.
                        // Any other code shows the server message as the error.
                        if (res.code == 0) {
                            applyResult(res.container);
                        } else {
                            setError(res.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) throws Exception {
                        setLoading(false);
                        setError(throwable.getMessage());
                    }
                });
    }

    /**
     * Sends the question with the chosen ids copied into an array. A custom question sends its
     * text and an existing one sends its id, and the anonymous flag goes with both.
     */
    public final void sendQuestion() {
        if (getLoading()) return;
        setLoading(true);

        (askParam.custom ?
                unansweredClient.sendCustomQuestion(askParam.text, askParam.anonymous, chosenFriendIds.toArray(new String[]{})) :
                unansweredClient.sendQuestionById(askParam.id, askParam.anonymous, chosenFriendIds.toArray(new String[]{})))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public final void accept(BaseResponse res) throws Exception {
                        setLoading(false);
                        // Any non-zero code and any thrown error both report failure through
                        // setSuccess(false).
                        if (res.code == 0) {
                            setSuccess(true);
                        } else {
                            setSuccess(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) throws Exception {
                        setLoading(false);
                        setSuccess(false);
                    }
                });
    }

    public final boolean isChosen(String friendId) {
        return chosenFriendIds.contains(friendId);
    }

    public boolean getIsChooseEmpty() {
        return ListUtils.isEmpty(chosenFriendIds);
    }

    /**
     * Raises "isChooseEmpty" only when the set crosses between empty and non-empty. For example,
     * choosing A makes the size 1 and notifies, choosing B gives 2 with no notice, unchoosing A
     * gives 1 with no notice, and unchoosing B empties the set and notifies. Unchoosing an id that
     * was never chosen does nothing.
     */
    public final void setChosen(String friendId, boolean chosen) {
        if (chosen) {
            chosenFriendIds.add(friendId);
            if (chosenFriendIds.size() == 1) {
                notifyPropertyChanged("isChooseEmpty");
            }
        } else if (chosenFriendIds.contains(friendId)) {
            chosenFriendIds.remove(friendId);
            if (getIsChooseEmpty()) {
                notifyPropertyChanged("isChooseEmpty");
            }
        }
    }
}
