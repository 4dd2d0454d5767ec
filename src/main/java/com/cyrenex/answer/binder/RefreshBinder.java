/*
 * Links a SwipeRefreshLayout and a ListPresenter in both directions. A "loading" listener copies
 * getLoading() into the spinner. A child binder added to the composite sets a pull-to-refresh
 * listener on bind that calls presenter.onRefresh(), and removes that listener on unbind.
 */
package com.cyrenex.answer.binder;

import android.support.v4.widget.SwipeRefreshLayout;

import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.presenter.Action;
import com.cyrenex.common.presenter.ListPresenter;

public final class RefreshBinder extends CompositeBinder {
    public RefreshBinder(final SwipeRefreshLayout refreshLayout, final ListPresenter presenter) {
        presenter.addListener("loading", new Action() {
            @Override
            public void execute() {
                // Both true and false are copied, so a false value from the presenter also stops a
                // spinner that a user's pull started.
                refreshLayout.setRefreshing(presenter.getLoading());
            }
        });
        add(new Binder() {
            @Override
            public void bind() {
                refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        presenter.onRefresh();
                    }
                });
            }

            @Override
            public void unbind() {
                refreshLayout.setOnRefreshListener(null);
            }
        });
    }
}
