/*
 * Fills FriendBinder's view fields from a root view and clears them again: the constructor looks
 * up R.id.image and R.id.name as required views of the field types, and unbind sets both fields
 * back to null.
 */
package com.cyrenex.answer.friends.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrenex.answer.R;

public class FriendBinder_ViewBinding implements Unbinder {
    private FriendBinder target;

    public FriendBinder_ViewBinding(FriendBinder target, View source) {
        this.target = target;
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.image, "field 'mAvatar'", SimpleDraweeView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    }

    @Override
    public void unbind() {
        FriendBinder target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mAvatar = null;
        target.mName = null;
    }
}
