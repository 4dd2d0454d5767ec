/*
 * Wires the user-posts screen to a UserPostsPresenter. The constructor binds the list, loading
 * layout, swipe layout and toolbar. It adds child binders for toolbar back, scroll-to-top, empty
 * state, load-more on scroll, refresh, and an EventBus listener for DetailParams. Last, it
 * installs a vertical list adapter built from the presenter. The adapter is set once at
 * construction, while the EventBus subscription exists only between bind and unbind.
 */
package com.cyrenex.answer.mine.binder;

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
import com.cyrenex.answer.detail.DetailParams;
import com.cyrenex.answer.mine.post.UserPostItemFactory;
import com.cyrenex.answer.mine.presenter.UserPostsPresenter;
import com.cyrenex.answer.widget.LoadingLayout;
import com.cyrenex.common.recycler.LoadMoreTrigger;
import com.cyrenex.common.recycler.MultiTypeAdapter;
import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.fragment.BaseFragment;
import com.cyrenex.common.log.Logger;
import com.cyrenex.common.widget.WToolbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.cyrenex.answer.model.Post;

public class UserPostsBinder extends CompositeBinder {
    @BindView(R.id.list)
    RecyclerView mList;

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.toolbar)
    WToolbar mWToolbar;

    public UserPostsBinder(BaseFragment fragment, final UserPostsPresenter presenter, View root) {
        ButterKnife.bind(this, root);
        mSwipeRefreshLayout.setEnabled(false);

        add(new ToolbarBackBinder(fragment, mWToolbar));
        add(new ScrollToTopBinder(mList, mWToolbar));
        add(new EmptyStateBinder(presenter, mLoadingLayout, 0, (byte) 0));
        // Scroll events on the list go to a LoadMoreTrigger built on the same presenter.
        add(new ScrollBinder(mList, new LoadMoreTrigger(presenter)));
        add(new RefreshBinder(mSwipeRefreshLayout, presenter));
        add(new Binder() {
            @Override
            public final void bind() {
                // This anonymous binder is registered, not the outer UserPostsBinder, because it
                // is the object that carries the @Subscribe method, and EventBus rejects a
                // subscriber that has none. Pairing register with unregister in unbind stops
                // events from reaching an unbound screen.
                EventBus.getDefault().register(this);
                Logger.debug("UserPostsBinder", "register"+this);
            }

            @Override
            public final void unbind() {
                EventBus.getDefault().unregister(this);
                Logger.debug("UserPostsBinder", "unRegister"+this);
            }

            @Subscribe(threadMode = ThreadMode.MAIN)
            public final void onMessageEvent(DetailParams detailParams) {
                // Delivered on the main thread whatever thread posted it. For example, a
                // DetailParams with postId 42 and stared true asks the presenter to update the
                // star state of post 42 in this list.
                presenter.updateStar(detailParams.postId, detailParams.stared);
            }
        });

        mList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        MultiTypeAdapter adapter = createAdapterBuilder().build(presenter);
        mList.setAdapter(adapter);
    }

    /**
     * Maps Post.ITEM_TYPE to UserPostItemFactory. Because the method is protected and non-final, a
     * subclass can override it to register more types. It is called from the constructor, so an
     * override runs before the subclass's own fields are initialized.
     */
    protected MultiTypeAdapter.AdapterBuilder createAdapterBuilder() {
        MultiTypeAdapter.AdapterBuilder builder = new MultiTypeAdapter.AdapterBuilder<>();
        builder.register(Post.ITEM_TYPE, new UserPostItemFactory());
        return builder;
    }
}
