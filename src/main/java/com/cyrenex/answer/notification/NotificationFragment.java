/*
 * Screen showing the notification list. bindViews creates a NotificationsPresenter and attaches a
 * NotificationsBinder for the inflated fg_notification layout, and afterBind starts the first
 * load.
 */
package com.cyrenex.answer.notification;

import android.view.View;

import com.cyrenex.answer.R;
import com.cyrenex.answer.notification.binder.NotificationsBinder;
import com.cyrenex.answer.notification.presenter.NotificationsPresenter;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.fragment.BindingFragment;

public class NotificationFragment extends BindingFragment {
    NotificationsPresenter presenter;

    @Override
    protected final int getLayoutId() {
        return R.layout.fg_notification;
    }

    @Override
    protected final void bindViews(View view, CompositeBinder binder) {
        presenter = new NotificationsPresenter();
        binder.add(new NotificationsBinder(presenter, view));
    }

    @Override
    protected final void afterBind() {
        // Relies on bindViews having run first, because presenter is assigned only there.
        presenter.load();
    }
}
