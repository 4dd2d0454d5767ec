/*
 * Wires the unanswered-questions list to a PostsPresenter, showing Post items through
 * UnansweredQuestionItem and adding binders for empty or loading state, pull-to-refresh and
 * load-more on scroll. An anonymous child binder registers with EventBus when bound and
 * unregisters when unbound, so the screen reacts to events only while bound. On the main thread it
 * refreshes on UnansweredPageEvent, scrolls to the top on ScrollToTopEvent, and scrolls to the
 * edited question on EditParams.
 */
package com.cyrenex.answer.unanswered.binder;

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
import com.cyrenex.answer.edit.EditParams;
import com.cyrenex.answer.main.UnansweredPageEvent;
import com.cyrenex.answer.model.Post;
import com.cyrenex.answer.presenter.PostsPresenter;
import com.cyrenex.answer.unanswered.ScrollToTopEvent;
import com.cyrenex.answer.unanswered.item.UnansweredQuestionItem;
import com.cyrenex.answer.widget.LoadingLayout;
import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.recycler.LoadMoreTrigger;
import com.cyrenex.common.recycler.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnansweredQuestionsBinder extends CompositeBinder {

  @BindView(R.id.list)
  RecyclerView mRecyclerView;

  @BindView(R.id.refresh)
  SwipeRefreshLayout mSwipeRefreshLayout;

  @BindView(R.id.loading_layout)
  LoadingLayout mLoadingLayout;

  private PostsPresenter presenter;

  public UnansweredQuestionsBinder(PostsPresenter presenter, View root) {
    // Must run before mRecyclerView and the other views are used below.
    ButterKnife.bind(this, root);
    this.presenter = presenter;
    mRecyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
    MultiTypeAdapter.AdapterBuilder builder = new MultiTypeAdapter.AdapterBuilder<>();
    builder.register(Post.ITEM_TYPE, new UnansweredQuestionItem());
    // The presenter also serves as the adapter's data source, so loads and refreshes show up in
    // the list.
    mRecyclerView.setAdapter(builder.build(presenter));
    // The empty state shows the empty_question text when the presenter has no items.
    add(new EmptyStateBinder(presenter, mLoadingLayout, R.string.empty_question, (byte) 0));
    add(new RefreshBinder(mSwipeRefreshLayout, presenter));
    // Scroll events feed a LoadMoreTrigger built on the same presenter.
    add(new ScrollBinder(mRecyclerView, new LoadMoreTrigger(presenter)));
    add(new Binder() {
      @Override
      public final void bind() {
        // this is the anonymous Binder, so EventBus delivers the @Subscribe methods below to it,
        // not to the outer binder.
        EventBus.getDefault().register(this);
      }

      @Override
      public final void unbind() {
        EventBus.getDefault().unregister(this);
      }

      @Subscribe(
        threadMode = ThreadMode.MAIN
      )
      public final void onMessageEvent(UnansweredPageEvent event) {
        // Switching to the unanswered page reloads the list from the start.
        UnansweredQuestionsBinder.this.presenter.onRefresh();
      }

      @Subscribe(
        threadMode = ThreadMode.MAIN
      )
      public final void onMessageEvent(ScrollToTopEvent event) {
        mRecyclerView.smoothScrollToPosition(0);
      }

      @Subscribe(
        threadMode = ThreadMode.MAIN
      )
      public final void onMessageEvent(EditParams event) {
        // The numeric questionId becomes a string key for scrollToItem; for example 42 becomes
        // "42".
        UnansweredQuestionsBinder.this.presenter.scrollToItem(String.valueOf(event.questionId));
      }
    });
  }
}
