/*
 * Runs when ButterKnife.bind is called in MineBinder: it finds each view that MineBinder's fields
 * need by id in the source view, assigns it, and hooks the clear view to MineBinder.clear. unbind
 * reverses all of this and may run only once.
 */
package com.cyrenex.answer.mine.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrenex.answer.R;

public class MineBinder_ViewBinding implements Unbinder {
  private MineBinder target;

  private View clearView;

  public MineBinder_ViewBinding(final MineBinder target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is missing from the layout, and the AsType variants
    // also throw if the view has the wrong class, so a layout change shows up at bind time.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.image, "field 'mAvatar'", SimpleDraweeView.class);
    target.mFriend = Utils.findRequiredView(source, R.id.friend, "field 'mFriend'");
    target.mFriendAdded = Utils.findRequiredView(source, R.id.added, "field 'mFriendAdded'");
    target.mAddFriend = Utils.findRequiredView(source, R.id.add, "field 'mAddFriend'");
    target.mAnswered = Utils.findRequiredView(source, R.id.answered, "field 'mAnswered'");
    target.mInvite = Utils.findRequiredView(source, R.id.invite, "field 'mInvite'");
    target.mPopId = Utils.findRequiredViewAsType(source, R.id.pop_id, "field 'mPopId'", TextView.class);
    clearView = Utils.findRequiredView(source, R.id.clear, "method 'clear'");

    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap runs clear once.
    clearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override
  public void unbind() {
    MineBinder target = this.target;
    // The first call nulls target, so a second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mAvatar = null;
    target.mFriend = null;
    target.mFriendAdded = null;
    target.mAddFriend = null;
    target.mAnswered = null;
    target.mInvite = null;
    target.mPopId = null;

    clearView.setOnClickListener(null);
    clearView = null;
  }
}
