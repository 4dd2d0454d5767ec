/*
 * Looks up the eight child views of a post layout by id and stores them in a PostBinder's fields,
 * then clears those fields again on unbind. Each lookup throws if the id is missing or the view
 * has another type, and the quoted field name goes into that error message. The target reference
 * is cleared before the fields, so unbind works once and a second call throws
 * IllegalStateException.
 */
package com.cyrenex.answer.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrenex.answer.R;
import com.cyrenex.answer.widget.ExpandableTextView;

public class PostBinder_ViewBinding implements Unbinder {
  private PostBinder target;

  public PostBinder_ViewBinding(PostBinder target, View view) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(view, R.id.image, "field 'mAvatar'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(view, R.id.name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(view, R.id.time, "field 'mTime'", TextView.class);
    target.mQuestion = Utils.findRequiredViewAsType(view, R.id.question, "field 'mQuestion'",
        TextView.class);
    target.mAnswer = Utils.findRequiredViewAsType(view, R.id.answer, "field 'mAnswer'",
        ExpandableTextView.class);
    target.mStar = Utils.findRequiredViewAsType(view, R.id.star, "field 'mStar'", ImageView.class);
    target.mStarCount = Utils.findRequiredViewAsType(view, R.id.star_count, "field 'mStarCount'",
        TextView.class);
    target.mQuestionerName = Utils.findRequiredViewAsType(view, R.id.questioner, "field 'mQuestionerName'",
        TextView.class);
  }

  @Override public void unbind() {
    PostBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the binder's references to the views of this layout.
    target.mAvatar = null;
    target.mName = null;
    target.mTime = null;
    target.mQuestion = null;
    target.mAnswer = null;
    target.mStar = null;
    target.mStarCount = null;
    target.mQuestionerName = null;
  }
}
