/*
 * Finds the list, toolbar, send button and loading layout by id for SendQuestionBinder, and clears
 * all four on unbind.
 */
package com.cyrenex.answer.send.binder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrenex.answer.R;
import com.cyrenex.answer.widget.LoadingLayout;
import com.cyrenex.common.widget.WToolbar;

public class SendQuestionBinder_ViewBinding implements Unbinder {
  private SendQuestionBinder target;

  public SendQuestionBinder_ViewBinding(SendQuestionBinder target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mWToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mWToolbar'", WToolbar.class);
    // The send button is kept as a plain View because only its visibility and clicks are used.
    target.mSend = Utils.findRequiredView(source, R.id.send, "field 'mSend'");
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    SendQuestionBinder target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mWToolbar = null;
    target.mSend = null;
    target.mLoadingLayout = null;
  }
}
