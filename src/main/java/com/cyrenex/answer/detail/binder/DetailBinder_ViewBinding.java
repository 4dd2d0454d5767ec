/*
 * ButterKnife binding for DetailBinder: the constructor looks up three required views by id and
 * assigns them to the target's fields, and unbind clears those fields and drops the target.
 */
package com.cyrenex.answer.detail.binder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrenex.answer.R;
import com.cyrenex.answer.widget.LoadingLayout;
import com.cyrenex.common.widget.WToolbar;

public class DetailBinder_ViewBinding implements Unbinder {
  private DetailBinder target;

  public DetailBinder_ViewBinding(DetailBinder target, View source) {
    this.target = target;

    // findRequiredView throws when an id is absent from the layout, so the layout must contain all
    // three views.
    target.mWToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mWToolbar'", WToolbar.class);
    target.mView = Utils.findRequiredView(source, R.id.item, "field 'mView'");
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    DetailBinder target = this.target;
    // A second unbind returns early, because the first one already cleared the target.
    if (target == null) {
      return;
    }
    this.target = null;

    target.mWToolbar = null;
    target.mView = null;
    target.mLoadingLayout = null;
  }
}
