/*
 * Finds each view field of AskBinder by id in the given root view and assigns it, and clears all
 * of them on unbind. ButterKnife.bind(this, view) in AskBinder builds this object, so each listed
 * id must exist in the layout with the stated type.
 */
package com.cyrenex.answer.ask.binder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrenex.answer.R;

public class AskBinder_ViewBinding implements Unbinder {
  private AskBinder target;

  public AskBinder_ViewBinding(AskBinder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, and the AsType variant also checks the view's
    // class. The quoted field name is used in the error message.
    target.mClose = Utils.findRequiredView(source, R.id.close, "field 'mClose'");
    target.mBack = Utils.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.questions, "field 'mRadioGroup'", RadioGroup.class);
    target.mCustom = Utils.findRequiredViewAsType(source, R.id.question_custom, "field 'mCustom'", RadioButton.class);
    target.mFirst = Utils.findRequiredViewAsType(source, R.id.question_one, "field 'mFirst'", RadioButton.class);
    target.mSecond = Utils.findRequiredViewAsType(source, R.id.question_two, "field 'mSecond'", RadioButton.class);
    target.mThird = Utils.findRequiredViewAsType(source, R.id.question_three, "field 'mThird'", RadioButton.class);
    target.mFourth = Utils.findRequiredViewAsType(source, R.id.question_four, "field 'mFourth'", RadioButton.class);
    target.mSend = Utils.findRequiredView(source, R.id.send, "field 'mSend'");
    target.mChange = Utils.findRequiredView(source, R.id.change, "field 'mChange'");
    target.mAnonymous = Utils.findRequiredViewAsType(source, R.id.anonymous, "field 'mAnonymous'", CheckBox.class);
    target.mQuestionTo = Utils.findRequiredViewAsType(source, R.id.question_to, "field 'mQuestionTo'", TextView.class);
  }

  @Override
  public void unbind() {
    AskBinder target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field of AskBinder is null, so any AskBinder listener that runs later
    // would dereference null.
    target.mClose = null;
    target.mBack = null;
    target.mRadioGroup = null;
    target.mCustom = null;
    target.mFirst = null;
    target.mSecond = null;
    target.mThird = null;
    target.mFourth = null;
    target.mSend = null;
    target.mChange = null;
    target.mAnonymous = null;
    target.mQuestionTo = null;
  }
}
