/*
 * Fills SendFriendItemBinder's name and checkbox fields from the row view by id and type, and
 * clears them again in unbind.
 */
package com.cyrenex.answer.send.binder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrenex.answer.R;

public class SendFriendItemBinder_ViewBinding implements Unbinder {
  private SendFriendItemBinder target;

  public SendFriendItemBinder_ViewBinding(SendFriendItemBinder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SendFriendItemBinder target = this.target;
    // A second unbind call fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mCheckBox = null;
  }
}
