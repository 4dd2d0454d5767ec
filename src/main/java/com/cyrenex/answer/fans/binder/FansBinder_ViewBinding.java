/*
 * Fills FansBinder's toolbar, list and loading-layout fields from the screen view by id; each
 * lookup fails if its view is missing or of another type, and unbind only drops the target
 * reference.
 */
package com.cyrenex.answer.fans.binder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrenex.answer.R;
import com.cyrenex.answer.widget.LoadingLayout;
import com.cyrenex.common.widget.WToolbar;

public class FansBinder_ViewBinding implements Unbinder {
    private FansBinder target;

    public FansBinder_ViewBinding(FansBinder target, View source) {
        this.target = target;

        // Each lookup is independent, so their order does not matter.
        target.mWToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mWToolbar'", WToolbar.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
