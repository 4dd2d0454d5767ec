/*
 * Connects the toolbar's navigation icon to the fragment's activity back handling on bind() and
 * clears it on unbind(). The activity is looked up at each click rather than stored, so the binder
 * keeps only the fragment and the toolbar.
 */
package com.cyrenex.answer.binder;

import android.view.View;

import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.fragment.BaseFragment;
import com.cyrenex.common.widget.WToolbar;

/**
 * @brief 实现了返回的点击事件
 */

public final class ToolbarBackBinder implements Binder {

    private WToolbar toolbar;
    private BaseFragment fragment;

    public ToolbarBackBinder(BaseFragment fragment, WToolbar toolbar) {
        this.toolbar = toolbar;
        this.fragment = fragment;
    }

    @Override
    public void bind() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
        toolbar.setNavigationOnClickListener(null);
    }
}
