/*
 * Row factory for Post items in the unanswered list: it inflates the row layout, makes a fresh
 * PostPresenter as the row's callback, and builds an UnansweredQuestionBinder from that presenter
 * and the row view.
 */
package com.cyrenex.answer.unanswered.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrenex.answer.R;
import com.cyrenex.answer.model.Post;
import com.cyrenex.answer.presenter.PostPresenter;
import com.cyrenex.answer.unanswered.binder.UnansweredQuestionBinder;
import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.presenter.ItemCallback;
import com.cyrenex.common.presenter.ItemContainer;
import com.cyrenex.common.view.BaseViewFactory;

public final class UnansweredQuestionItem extends BaseViewFactory<Post> {

	@Override
	public final View createView(ViewGroup parent) {
		// The parent is passed only for layout params, with attachToRoot false, because
		// RecyclerView attaches rows itself.
		return LayoutInflater.from(parent.getContext())
			.inflate(R.layout.item_unanswered_question, parent, false);
	}

	@Override
	public final ItemCallback<Post> createCallback() {
		return new PostPresenter();
	}

	@Override
	public final Binder createBinder(View root, ItemContainer<Post> container,
		ItemCallback<Post> callback) {
		// The cast depends on createCallback returning a PostPresenter, and any other callback
		// type fails with ClassCastException.
		return new UnansweredQuestionBinder((PostPresenter) callback, root);
	}
}
