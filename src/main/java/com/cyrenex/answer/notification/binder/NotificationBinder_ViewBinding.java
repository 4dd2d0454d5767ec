/*
 * Looks up each of NotificationBinder's view fields by id in the row view, then sets them back to
 * null on unbind so the binder no longer holds the views.
 */
package com.cyrenex.answer.notification.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrenex.answer.R;

public class NotificationBinder_ViewBinding implements Unbinder {
    private NotificationBinder target;

    public NotificationBinder_ViewBinding(NotificationBinder target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type, and the quoted field name goes
        // into that error message.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.image, "field 'mAvatar'", SimpleDraweeView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
        target.mHand = Utils.findRequiredView(source, R.id.hand, "field 'mHand'");
    }

  @Override
  public void unbind() {
    NotificationBinder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mTime = null;
    target.mText = null;
    target.mContent = null;
    target.mHand = null;
  }
}
