/*
 * Wires the fans screen: it binds the toolbar, list and loading layout, adds back-navigation,
 * scroll-to-top and empty-state binders, and feeds the list from FansPresenter through a
 * MultiTypeAdapter that renders User items with FanAdapter. A nested binder subscribes to EventBus
 * while bound, so a FriendAddedEvent posted elsewhere marks that fan as a friend in the presenter.
 */
package com.cyrenex.answer.fans.binder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrenex.answer.R;
import com.cyrenex.answer.binder.EmptyStateBinder;
import com.cyrenex.answer.binder.ScrollToTopBinder;
import com.cyrenex.answer.binder.ToolbarBackBinder;
import com.cyrenex.answer.fans.FansFragment;
import com.cyrenex.answer.fans.FriendAddedEvent;
import com.cyrenex.answer.fans.adapter.FanAdapter;
import com.cyrenex.answer.fans.presenter.FansPresenter;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.widget.LoadingLayout;
import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.recycler.MultiTypeAdapter;
import com.cyrenex.common.widget.WToolbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansBinder extends CompositeBinder {
    @BindView(R.id.toolbar)
    WToolbar mWToolbar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    public FansBinder(FansFragment fragment, final FansPresenter presenter, View view) {
        // Runs first because the binders below take the injected views.
        ButterKnife.bind(this, view);
        add(new ToolbarBackBinder(fragment, mWToolbar));
        add(new ScrollToTopBinder(mList, mWToolbar));
        add(new EmptyStateBinder(presenter, mLoadingLayout, R.string.empty_fans));

        mList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        MultiTypeAdapter.AdapterBuilder<User> builder = new MultiTypeAdapter.AdapterBuilder<>();
        builder.register(User.ITEM_TYPE, new FanAdapter());
        // The adapter reads its items from the presenter, so the list contents follow the
        // presenter's state.
        mList.setAdapter(builder.build(presenter));

        add(new Binder() {
            // MAIN delivery keeps markFriend and its row notification on the UI thread, wherever
            // the event was posted.
            @Subscribe(threadMode = ThreadMode.MAIN)
            public final void onMessageEvent(FriendAddedEvent event) {
                presenter.markFriend(event.userId);
            }

            @Override
            public final void bind() {
                // Registration lasts only from bind to unbind, so no events arrive while this
                // binder is unbound.
                EventBus.getDefault()
                        .register(this);
            }

            @Override
            public final void unbind() {
                EventBus.getDefault()
                        .unregister(this);
            }
        });
    }
}
