/*
 * Wires the feed screen: after injecting the swipe-refresh layout, list and loading layout, it
 * adds empty-state, refresh and scroll binders, the last driving a LoadMoreTrigger over the
 * presenter. It fills the list from PostsPresenter through a MultiTypeAdapter that renders Post
 * items with PostAdapter. It relays the presenter's refreshed property as a PostsRefreshedEvent,
 * and while bound, a nested subscriber scrolls to the top on ScrollToTopEvent and applies star
 * changes from DetailParams events.
 */
package com.cyrenex.answer.feed.binder;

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
import com.cyrenex.answer.detail.DetailParams;
import com.cyrenex.answer.feed.PostsRefreshedEvent;
import com.cyrenex.answer.feed.ScrollToTopEvent;
import com.cyrenex.answer.feed.adapter.PostAdapter;
import com.cyrenex.answer.model.Post;
import com.cyrenex.answer.presenter.PostsPresenter;
import com.cyrenex.answer.widget.LoadingLayout;
import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.presenter.Action;
import com.cyrenex.common.recycler.LoadMoreTrigger;
import com.cyrenex.common.recycler.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostsBinder extends CompositeBinder {
    @BindView(R.id.refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    public PostsBinder(final PostsPresenter presenter, View view) {
        // Must come before the binders below, which receive the injected views.
        ButterKnife.bind(this, view);

        add(new EmptyStateBinder(presenter, mLoadingLayout, R.string.empty_feed, (byte) 0));
        add(new RefreshBinder(mSwipeRefreshLayout, presenter));
        add(new ScrollBinder(mRecyclerView, new LoadMoreTrigger(presenter)));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        MultiTypeAdapter.AdapterBuilder<Post> builder = new MultiTypeAdapter.AdapterBuilder<>();
        builder.register(Post.ITEM_TYPE, new PostAdapter());
        mRecyclerView.setAdapter(builder.build(presenter));

        // Registered once at construction rather than in bind; each refreshed notification is
        // reposted on the default bus as a PostsRefreshedEvent for other listeners.
        presenter.addListener("refreshed", new Action() {
            @Override
            public final void execute() {
                EventBus.getDefault()
                        .post(new PostsRefreshedEvent());
            }
        });

        // EventBus finds the @Subscribe methods on this object by reflection, which is why they
        // are marked unused; they receive events only between bind and unbind.
        add(new Binder() {
            @Override
            public final void bind() {
                EventBus.getDefault()
                        .register(this);
            }

            @Override
            public final void unbind() {
                EventBus.getDefault()
                        .unregister(this);
            }

            @SuppressWarnings("unused")
            @Subscribe(threadMode = ThreadMode.MAIN)
            public final void onMessageEvent(ScrollToTopEvent event) {
                mRecyclerView.smoothScrollToPosition(0);
            }

            @SuppressWarnings("unused")
            @Subscribe(threadMode = ThreadMode.MAIN)
            public final void onMessageEvent(DetailParams params) {
                // Keeps the feed's star state in step with a change reported through DetailParams,
                // matching the post by postId.
                presenter.updateStar(params.postId, params.stared);
            }
        });
    }
}
