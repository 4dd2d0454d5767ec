/*
 * Performs the view lookups behind ButterKnife.bind for QuestionEditBinder: each required view is
 * found under source by id, checked against its class and stored in the matching field, and unbind
 * clears those fields again. Only the four view fields are touched here; the fragment field is set
 * by QuestionEditBinder itself.
 */
package com.cyrenex.answer.edit.binder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrenex.answer.R;
import com.cyrenex.answer.widget.TitleBar;

public class QuestionEditBinder_ViewBinding implements Unbinder {
  private QuestionEditBinder target;

  public QuestionEditBinder_ViewBinding(QuestionEditBinder target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditText'", EditText.class);
    target.mLimit = Utils.findRequiredViewAsType(source, R.id.text_limit, "field 'mLimit'", TextView.class);
    target.mAnonymous = Utils.findRequiredViewAsType(source, R.id.anonymous, "field 'mAnonymous'", CheckBox.class);
  }

  @Override
  public void unbind() {
    QuestionEditBinder target = this.target;
    // Guards against a second unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEditText = null;
    target.mLimit = null;
    target.mAnonymous = null;
  }
}
