/*
 * Wires the friends list screen to its FriendsPresenter: after looking up the list, loading
 * layout, swipe-refresh layout and toolbar, it adds child binders for toolbar back, empty state,
 * scroll-to-top, pull-to-refresh and load-more on scroll. It then gives the list a vertical
 * LinearLayoutManager and an adapter built with the presenter. The adapter renders User.ITEM_TYPE
 * items with a FriendItemFactory, so each row gets its own FriendPresenter and FriendBinder.
 */
package com.cyrenex.answer.friends.binder;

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
import com.cyrenex.answer.binder.ScrollToTopBinder;
import com.cyrenex.answer.binder.ToolbarBackBinder;
import com.cyrenex.answer.friends.adapter.FriendItemFactory;
import com.cyrenex.answer.friends.presenter.FriendsPresenter;
import com.cyrenex.answer.widget.LoadingLayout;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.fragment.BaseFragment;
import com.cyrenex.common.recycler.LoadMoreTrigger;
import com.cyrenex.common.recycler.MultiTypeAdapter;
import com.cyrenex.common.widget.WToolbar;
import com.cyrenex.answer.login.model.User;

public class FriendsBinder extends CompositeBinder {
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.toolbar)
    WToolbar mWToolbar;

    public FriendsBinder(BaseFragment fragment, FriendsPresenter presenter, View rootView) {
        // Runs before every add below, since each child binder takes the view fields this call
        // fills.
        ButterKnife.bind(this, rootView);
        add(new ToolbarBackBinder(fragment, mWToolbar));
        add(new EmptyStateBinder(presenter, mLoadingLayout, R.string.empty_friends));
        add(new ScrollToTopBinder(mList, mWToolbar));
        add(new RefreshBinder(mSwipeRefreshLayout, presenter));
        add(new ScrollBinder(mList, new LoadMoreTrigger(presenter)));
        mList.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        MultiTypeAdapter.AdapterBuilder adapterBuilder = new MultiTypeAdapter.AdapterBuilder<>();
        adapterBuilder.register(User.ITEM_TYPE, new FriendItemFactory());
        // The presenter passed to build is the same one the empty-state, refresh and load-more
        // binders use.
        mList.setAdapter(adapterBuilder.build(presenter));
    }
}
