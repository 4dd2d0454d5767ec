/*
 * Supplies what the multi-type adapter needs for a Post row: a view inflated from item_user_post,
 * a new PostPresenter as the per-item callback, and a UserPostBinder that joins the view, the
 * callback and the container.
 */
package com.cyrenex.answer.mine.post;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrenex.answer.R;
import com.cyrenex.answer.mine.binder.UserPostBinder;
import com.cyrenex.answer.model.Post;
import com.cyrenex.answer.presenter.PostPresenter;
import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.presenter.ItemCallback;
import com.cyrenex.common.presenter.ItemContainer;
import com.cyrenex.common.view.BaseViewFactory;

public final class UserPostItemFactory extends BaseViewFactory<Post> {
    @Override
    public final View createView(ViewGroup parent) {
        // attachToRoot is false so the list attaches the row itself, while passing parent still
        // gives the row its layout params.
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_post, parent, false);
    }

    @Override
    public final ItemCallback<Post> createCallback() {
        return new PostPresenter();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Binder createBinder(View root, ItemContainer<Post> container,
                                     ItemCallback<Post> callback) {
        // The cast holds when callback is the PostPresenter that createCallback made.
        return new UserPostBinder(container, (PostPresenter) callback, root);
    }
}
