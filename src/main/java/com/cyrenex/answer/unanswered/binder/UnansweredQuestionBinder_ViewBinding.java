/*
 * ButterKnife binding that looks up a row's name, time, avatar and question views by id and stores
 * them in UnansweredQuestionBinder's fields, then nulls them on unbind so the binder stops holding
 * the views. Each lookup checks both that the view is present and that it has the expected type.
 */
package com.cyrenex.answer.unanswered.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrenex.answer.R;

public class UnansweredQuestionBinder_ViewBinding implements Unbinder {

  private UnansweredQuestionBinder target;

  public UnansweredQuestionBinder_ViewBinding(UnansweredQuestionBinder target, View source) {
    this.target = target;

    // Throws if the id is missing from source or its view is not a TextView.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.image, "field 'mAvatar'", SimpleDraweeView.class);
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.question, "field 'mQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    UnansweredQuestionBinder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.mName = null;
    target.mTime = null;
    target.mAvatar = null;
    target.mQuestion = null;
  }
}
