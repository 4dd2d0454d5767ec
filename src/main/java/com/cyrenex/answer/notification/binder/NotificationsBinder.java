/*
 * Sets up the notification list screen. It binds its views, then attaches empty-state,
 * pull-to-refresh and load-more binders driven by the NotificationsPresenter. The RecyclerView is
 * filled through an adapter that builds each row with NotificationItem. It also relays the
 * presenter's "newNotification" change onto the default EventBus and, while bound, scrolls the
 * list to the top on each ScrollToTopEvent.
 */
package com.cyrenex.answer.notification.binder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrenex.answer.R;
import com.cyrenex.answer.binder.EmptyStateBinder;
import com.cyrenex.answer.binder.RefreshBinder;
import com.cyrenex.answer.binder.ScrollBinder;
import com.cyrenex.answer.notification.NewNotificationEvent;
import com.cyrenex.answer.notification.ScrollToTopEvent;
import com.cyrenex.answer.notification.item.NotificationItem;
import com.cyrenex.answer.notification.presenter.NotificationsPresenter;
import com.cyrenex.answer.widget.LoadingLayout;
import com.cyrenex.common.recycler.LoadMoreTrigger;
import com.cyrenex.common.recycler.MultiTypeAdapter;
import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.presenter.Action;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.cyrenex.answer.notification.model.Notification;

public class NotificationsBinder extends CompositeBinder {
    public NotificationsBinder(final NotificationsPresenter presenter, View root) {
        ButterKnife.bind(this, root);

        add(new EmptyStateBinder(presenter, mLoadingLayout, R.string.empty_notification, (byte) 0));
        add(new RefreshBinder(mSwipeRefreshLayout, presenter));
        add(new ScrollBinder(mList, new LoadMoreTrigger(presenter)));

        // Turns the presenter's property change into a bus event, so receivers need no reference
        // to this presenter.
        presenter.addListener("newNotification", new Action() {
            @Override
            public void execute() {
                EventBus.getDefault().post(new NewNotificationEvent());
            }
        });

        add(new Binder() {
            @Override
            public void bind() {
                // Here this is the anonymous Binder itself, so the bus delivers events to its
                // onMessageEvent only between bind and unbind.
                EventBus.getDefault().register(this);
            }

            @Override
            public void unbind() {
                // Unregistering drops the bus's reference to this binder and, through it, to
                // mList.
                EventBus.getDefault().unregister(this);
            }

            // ThreadMode.MAIN keeps the scroll on the main thread. Any ScrollToTopEvent
            // sends the list back to the top.
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onMessageEvent(ScrollToTopEvent event) {
                mList.smoothScrollToPosition(0);
            }
        });

        mList.setLayoutManager(new LinearLayoutManager(root.getContext()));
        MultiTypeAdapter.AdapterBuilder builder = new MultiTypeAdapter.AdapterBuilder<>();
        // Rows whose item type equals Notification.ITEM_TYPE are created and bound by
        // NotificationItem.
        builder.register(Notification.ITEM_TYPE, new NotificationItem());
        // The adapter is built over this presenter, and because NotificationItem casts its
        // container to NotificationsPresenter, the two must match.
        mList.setAdapter(builder.build(presenter));
    }

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
}
