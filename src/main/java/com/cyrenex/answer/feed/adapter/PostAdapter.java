package com.cyrenex.answer.feed.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrenex.answer.R;
import com.cyrenex.answer.binder.PostBinder;
import com.cyrenex.answer.model.Post;
import com.cyrenex.answer.presenter.PostPresenter;
import com.cyrenex.answer.presenter.PostsPresenter;
import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.presenter.ItemCallback;
import com.cyrenex.common.presenter.ItemContainer;
import com.cyrenex.common.view.BaseViewFactory;

public final class PostAdapter extends BaseViewFactory<Post> {
    @Override
    public final View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false);
    }

    @Override
    public final ItemCallback<Post> createCallback() {
        return new PostPresenter();
    }

    @Override
    public final Binder createBinder(View view,
            ItemContainer<Post> container,
            ItemCallback<Post> callback) {
        // Both casts assume the container is a PostsPresenter, whose expandedIds the row needs, and
        // that the callback is the PostPresenter from createCallback; anything else throws
        // ClassCastException.
        return new PostBinder(((PostsPresenter) container).expandedIds, ((PostPresenter) callback), view);
    }
}
