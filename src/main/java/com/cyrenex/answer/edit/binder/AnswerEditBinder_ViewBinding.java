/*
 * Performs the view lookups behind ButterKnife.bind for AnswerEditBinder: the constructor finds
 * each required view under source by id and assigns it, checked against its expected class, to the
 * matching field, and unbind later nulls those fields so the views can be released.
 */
package com.cyrenex.answer.edit.binder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrenex.answer.R;
import com.cyrenex.answer.widget.TitleBar;

public class AnswerEditBinder_ViewBinding implements Unbinder {
  private AnswerEditBinder target;

  public AnswerEditBinder_ViewBinding(AnswerEditBinder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the stated class,
    // and the quoted field name appears in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditText'", EditText.class);
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.question, "field 'mQuestion'", TextView.class);
    target.mLimit = Utils.findRequiredViewAsType(source, R.id.text_limit, "field 'mLimit'", TextView.class);
  }

  @Override
  public void unbind() {
    AnswerEditBinder target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEditText = null;
    target.mQuestion = null;
    target.mLimit = null;
  }
}
