/*
 * Shows a post's questioner name from a PostPresenter and opens that questioner's profile on a
 * throttled click. The "questionerName" listener shows the name for named posts and hides the view
 * for anonymous ones. The added ClickBinder checks isAnonymous() again when clicked, so a view now
 * showing an anonymous post opens nothing.
 */
package com.cyrenex.answer.binder;

import android.view.View;
import android.widget.TextView;

import com.cyrenex.answer.R;
import com.cyrenex.answer.presenter.PostPresenter;
import com.cyrenex.answer.profile.ProfileActivity;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.presenter.Action;

public final class QuestionerNameBinder extends CompositeBinder {

    public QuestionerNameBinder(PostPresenter presenter, TextView nameView){
        this(presenter,nameView,false);
    }

    /**
     * With showAnonymous true, an anonymous post would show the anonymous_user string instead of
     * hiding the view. The only caller is the public constructor, and it passes false.
     */
    private QuestionerNameBinder(PostPresenter presenter, TextView nameView, boolean showAnonymous) {
        presenter.addListener("questionerName", new Action() {
            @Override
            public void execute() {
                if(presenter.isAnonymous()){
                    if(showAnonymous){
                        nameView.setVisibility(View.VISIBLE);
                        nameView.setText(R.string.anonymous_user);
                    }else {
                        nameView.setVisibility(View.GONE);
                    }
                }else {
                    nameView.setVisibility(View.VISIBLE);
                    nameView.setText(presenter.getQuestionerName());
                }
            }
        });

        add(new ClickBinder(nameView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!presenter.isAnonymous()){
                    ProfileActivity.start(v.getContext(), presenter.getQuestioner());
                }
            }
        }));
    }
}
