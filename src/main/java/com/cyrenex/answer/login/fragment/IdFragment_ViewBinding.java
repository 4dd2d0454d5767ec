/*
 * ButterKnife view binding for IdFragment. The constructor finds the edit and finish views in
 * source, stores them in the fragment's fields, and routes clicks on finish to finish() through a
 * debouncing listener; unbind undoes all of it.
 */
package com.cyrenex.answer.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrenex.answer.R;

public class IdFragment_ViewBinding implements Unbinder {
  private IdFragment target;

  private View finishView;

  public IdFragment_ViewBinding(final IdFragment target, View source) {
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditText'", EditText.class);
    // Required lookups fail with an exception that names the field when the layout lacks the view.
    view = Utils.findRequiredView(source, R.id.finish, "field 'mFinish' and method 'finish'");
    target.mFinish = Utils.castView(view, R.id.finish, "field 'mFinish'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    IdFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mFinish = null;

    finishView.setOnClickListener(null);
    finishView = null;
  }
}
