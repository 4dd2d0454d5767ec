package com.cyrenex.answer.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.cyrenex.answer.R;

public class IdFragment_ViewBinding implements Unbinder {
  private IdFragment target;

  private View finishView;

  public IdFragment_ViewBinding(final IdFragment target, View source) {
    this.target = target;

    View view;
    target.mEditText = butterknife.a.b.a(source, R.id.edit, "field 'mEditText'", EditText.class);
    // mFinish and the click listener share this single R.id.finish view, which is kept in
    // finishView.
    view = butterknife.a.b.a(source, R.id.finish, "field 'mFinish' and method 'finish'");
    target.mFinish = butterknife.a.b.b(view, R.id.finish, "field 'mFinish'", TextView.class);
    finishView = view;
    // A click calls IdFragment.finish(), the submit that checks the length.
    view.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.finish();
      }
    });
  }
}
