/*
 * Fills FanBinder's mAdd from the row view by the add id, failing if that view is absent or not a
 * TextView; unbind drops the target reference.
 */
package com.cyrenex.answer.fans.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrenex.answer.R;

public class FanBinder_ViewBinding implements Unbinder {
    private FanBinder target;

    public FanBinder_ViewBinding(FanBinder target, View source) {
        this.target = target;

        target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", TextView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
