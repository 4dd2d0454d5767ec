/*
 * Shows the current user's posts: bindViews builds a UserPostsPresenter for the user from
 * UserService and hands it, with the root view, to a UserPostsBinder, and afterBind starts the
 * first load. presenter stays null until bindViews runs, so afterBind depends on that order.
 */
package com.cyrenex.answer.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrenex.answer.R;
import com.cyrenex.answer.dagger.Dagger;
import com.cyrenex.answer.mine.binder.UserPostsBinder;
import com.cyrenex.answer.mine.presenter.UserPostsPresenter;
import com.cyrenex.answer.service.UserService;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.fragment.BindingFragment;

public class MineAnswerFragment extends BindingFragment {
    UserPostsPresenter presenter;

    UserService userService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection comes before super.onCreateView because bindViews reads userService and would
        // throw NullPointerException if the field were still null.
        Dagger.INSTANCE.injectMineAnswerFragment(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fg_mine_answer;
    }

    @Override
    protected final void bindViews(View root, CompositeBinder binder) {
        presenter = new UserPostsPresenter(userService.getUser());
        binder.add(new UserPostsBinder(this, presenter, root));
    }

    @Override
    protected final void afterBind() {
        presenter.load();
    }
}
