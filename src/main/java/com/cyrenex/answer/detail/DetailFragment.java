/*
 * Shows one post: bindViews creates the presenter and registers a DetailBinder with it, then
 * afterBind reads the post from the arguments and pushes it to the presenter as item 0.
 */
package com.cyrenex.answer.detail;

import android.view.View;

import com.cyrenex.answer.R;
import com.cyrenex.answer.detail.binder.DetailBinder;
import com.cyrenex.answer.model.Post;
import com.cyrenex.answer.presenter.PostPresenter;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.fragment.BindingFragment;

public class DetailFragment extends BindingFragment {

    private PostPresenter presenter;
    private Post post;

    @Override
    protected final int getLayoutId() {
        return R.layout.fg_detail;
    }

    @Override
    protected final void bindViews(View root, CompositeBinder compositeBinder) {
        // afterBind dereferences this presenter, so bindViews must run before afterBind.
        presenter = new PostPresenter();
        compositeBinder.add(new DetailBinder(this, presenter, root));
    }

    @Override
    protected final void afterBind() {
        // The key "post" matches the one DetailActivity writes into the arguments.
        post = getArguments().getParcelable("post");
        presenter.onItemUpdated(0, post);
    }
}
