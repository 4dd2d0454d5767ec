/*
 * Fills UserPostBinder's time, question and answer fields by id from the row's root view, and
 * clears them again on unbind. A missing id or a view of the wrong class throws during lookup, so
 * the row layout must contain all three.
 */
package com.cyrenex.answer.mine.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrenex.answer.R;
import com.cyrenex.answer.widget.ExpandableTextView;

public class UserPostBinder_ViewBinding implements Unbinder {
  private UserPostBinder target;

  public UserPostBinder_ViewBinding(UserPostBinder target, View source) {
    this.target = target;

    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.question, "field 'mQuestion'", TextView.class);
    target.mAnswer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'mAnswer'", ExpandableTextView.class);
  }

  @Override
  public void unbind() {
    UserPostBinder target = this.target;
    // The first call nulls target, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mQuestion = null;
    target.mAnswer = null;
  }
}
