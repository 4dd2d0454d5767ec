/*
 * Connects the friend search view to its presenter: the constructor binds views, sets up the
 * result list and adds child binders for the toolbar back button, the empty and loading state, the
 * search button, keyboard submit and friend-added events. The search button and the keyboard both
 * lead into searchFriend, which checks the text and asks the presenter to search; the presenter
 * then feeds the list adapter. Listener and EventBus registration happen in the child binders'
 * bind and are undone in their unbind.
 */
package com.cyrenex.answer.search.binder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrenex.answer.Application;
import com.cyrenex.answer.R;
import com.cyrenex.answer.binder.ClickBinder;
import com.cyrenex.answer.binder.EmptyStateBinder;
import com.cyrenex.answer.binder.ToolbarBackBinder;
import com.cyrenex.answer.fans.FriendAddedEvent;
import com.cyrenex.answer.fans.adapter.FanAdapter;
import com.cyrenex.answer.search.SearchFriendsFragment;
import com.cyrenex.answer.search.presenter.SearchFriendsPresenter;
import com.cyrenex.answer.widget.KeyDownEditText;
import com.cyrenex.answer.widget.LoadingLayout;
import com.cyrenex.common.recycler.MultiTypeAdapter;
import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.widget.WToolbar;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.cyrenex.answer.login.model.User;

public class SearchFriendsBinder extends CompositeBinder {
    /**
     * These fields are package-visible rather than private because SearchFriendsBinder_ViewBinding
     * assigns them directly.
     */
    @BindView(R.id.toolbar) WToolbar mWToolbar;
    @BindView(R.id.list) RecyclerView mList;
    @BindView(R.id.edit) KeyDownEditText mEditText;
    @BindView(R.id.search) View mSearch;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private SearchFriendsPresenter presenter;

    public SearchFriendsBinder(SearchFriendsFragment fragment, SearchFriendsPresenter presenter, View view) {
        // This must run first: it fills the @BindView fields, which every following line
        // dereferences.
        ButterKnife.bind(this, view);

        this.presenter = presenter;

        mList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        // Rows of type User.ITEM_TYPE are drawn by FanAdapter, and the built adapter reads its
        // items from the presenter.
        MultiTypeAdapter.AdapterBuilder builder = new MultiTypeAdapter.AdapterBuilder<>();
        builder.register(User.ITEM_TYPE, new FanAdapter());
        mList.setAdapter(builder.build(presenter));

        add(new ToolbarBackBinder(fragment, mWToolbar));
        add(new EmptyStateBinder(presenter, mLoadingLayout, R.string.empty_search_friend));
        add(new ClickBinder(mSearch, v -> searchFriend()));

        add(new Binder() {
            @Override
            public final void bind() {
                // Enter key presses from KeyDownEditText and IME editor actions both trigger
                // searchFriend; unbind clears both so the view no longer calls back into this
                // binder.
                mEditText.setKeyDownListener(() -> searchFriend());

                mEditText.setOnEditorActionListener(editorActionListener);
            }

            @Override
            public final void unbind() {
                mEditText.setKeyDownListener(null);
                mEditText.setOnEditorActionListener(null);
            }
        });

        add(new Binder() {
            // Delivered on the main thread, so the presenter's items and the adapter notification
            // change there; events arrive only between bind and unbind.
            @Subscribe(threadMode = ThreadMode.MAIN)
            public final void onMessageEvent(FriendAddedEvent event) {
                presenter.updateFriendState(event.userId);
            }

            @Override
            public final void bind() {
                EventBus.getDefault().register(this);
            }

            @Override
            public final void unbind() {
                EventBus.getDefault().unregister(this);
            }
        });
    }

    // Hides the soft keyboard and searches for the entered ID, or warns when it is empty
    private void searchFriend() {
        String id = mEditText.getText().toString();
        if (TextUtils.isEmpty(id)) {
            Toast.makeText(Application.getInstance(), "ID 不能为空", Toast.LENGTH_LONG).show();
        } else {
            Context context = mEditText.getContext();
            if (mEditText != null) {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }
            presenter.search(id);
        }
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The action is handled only for IME_ACTION_DONE or an Enter key-down event; for
            // example, IME_ACTION_SEARCH with a null event returns false and the action is not
            // consumed.
            if (actionId != EditorInfo.IME_ACTION_DONE
                    && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN)) {
                return false;
            }

            searchFriend();
            return true;
        }
    };
}
