/*
 * Keeps the avatar image in step with the "answererAvatar" property. A tap on the avatar opens the
 * profile of the post's owner, read from the presenter at click time.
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

public final class AvatarBinder extends CompositeBinder {
  public AvatarBinder(final PostPresenter presenter, final SimpleDraweeView avatar) {
    presenter.addListener("answererAvatar", new Action() {
      @Override
      public void execute() {
        // TextUtils.isEmpty is true for both null and "", so either shows the placeholder drawable
        // instead of parsing a URI.
        if (TextUtils.isEmpty(presenter.getAnswererAvatar())) {
          avatar.setImageResource(R.drawable.ic_avatar_null);
        } else {
          avatar.setImageURI(Uri.parse(presenter.getAnswererAvatar()));
        }
      }
    });
    add(new ClickBinder(avatar, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ProfileActivity.start(v.getContext(), presenter.getOwner());
      }
    }));
  }
}
