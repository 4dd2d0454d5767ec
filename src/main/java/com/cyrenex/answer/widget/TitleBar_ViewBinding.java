/*
 * Fills and clears TitleBar's view fields. The constructor finds each child by id in the source
 * view and casts it, failing if any is absent or of the wrong type, and unbind nulls them all.
 */
package com.cyrenex.answer.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrenex.answer.R;

public class TitleBar_ViewBinding implements Unbinder {
    private TitleBar target;

    public TitleBar_ViewBinding(TitleBar target, View source) {
        // Kept so unbind can later clear the same view's fields.
        this.target = target;

        target.mLeftView = Utils.findRequiredViewAsType(source, R.id.left, "field 'mLeftView'", TextView.class);
        target.mRightTitleView = Utils.findRequiredViewAsType(source, R.id.right, "field 'mRightTitleView'", TextView.class);
        target.mCenterView = Utils.findRequiredViewAsType(source, R.id.center, "field 'mCenterView'", TextView.class);
        target.mCenterNotify = Utils.findRequiredViewAsType(source, R.id.center_notify, "field 'mCenterNotify'", ImageView.class);
    }

    @Override
    public void unbind() {
        TitleBar target = this.target;
        // A second unbind throws, since the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftView = null;
        target.mRightTitleView = null;
        target.mCenterView = null;
        target.mCenterNotify = null;
    }
}
