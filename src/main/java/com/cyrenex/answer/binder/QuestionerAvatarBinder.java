/*
 * Keeps a post's questioner avatar in step with a PostPresenter through a "questionerAvatar"
 * listener that reads the presenter again on each run. The image is set and a profile-opening
 * click is attached only when a named questioner has an avatar URL. No child binder is added to
 * the composite.
 */
package com.cyrenex.answer.binder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrenex.answer.R;
import com.cyrenex.answer.presenter.PostPresenter;
import com.cyrenex.answer.profile.ProfileActivity;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.presenter.Action;

public final class QuestionerAvatarBinder extends CompositeBinder {
    public QuestionerAvatarBinder(PostPresenter presenter, SimpleDraweeView avatarView) {
        presenter.addListener("questionerAvatar", new Action() {
            @Override
            public void execute() {
               // Anonymous posts show ic_avatar; a named questioner with no avatar URL gets
               // ic_avatar_null instead. Neither opens a profile, so a link left from an earlier
               // post is dropped.
               if(presenter.isAnonymous()){
                   avatarView.setImageResource(R.drawable.ic_avatar);
                   avatarView.setOnClickListener(null);
               }else {
                   String avatar = presenter.getQuestionerAvatar();
                   if (TextUtils.isEmpty(avatar)) {
                       avatarView.setImageResource(R.drawable.ic_avatar_null);
                       avatarView.setOnClickListener(null);
                   } else {
                       // An empty or null avatar string has already gone to the ic_avatar_null
                       // branch, so only a non-empty string reaches Uri.parse.
                       avatarView.setImageURI(Uri.parse(avatar));
                       // The listener is replaced on every run, and getQuestioner() is called at
                       // click time, so the profile opened is the one for the presenter's current
                       // post.
                       avatarView.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               ProfileActivity.start(v.getContext(), presenter.getQuestioner());
                           }
                       });
                   }
               }
            }
        });
    }
}
