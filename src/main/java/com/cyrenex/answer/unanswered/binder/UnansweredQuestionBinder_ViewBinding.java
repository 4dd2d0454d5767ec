package com.cyrenex.answer.unanswered.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrenex.answer.R;

public class UnansweredQuestionBinder_ViewBinding implements Unbinder {

  private UnansweredQuestionBinder target;

  public UnansweredQuestionBinder_ViewBinding(UnansweredQuestionBinder target, View source) {
    this.target = target;

    target.mName = b.a(source, R.id.name, "field 'mName'", TextView.class);
    target.mTime = b.a(source, R.id.time, "field 'mTime'", TextView.class);
    target.mAvatar = b.a(source, R.id.image, "field 'mAvatar'", SimpleDraweeView.class);
    target.mQuestion = b.a(source, R.id.question, "field 'mQuestion'", TextView.class);
  }
}
