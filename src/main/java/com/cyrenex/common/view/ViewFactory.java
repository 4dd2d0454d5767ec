/*
 * Factory for item views. createView builds a view under a parent, createBinder ties that view to
 * a presenter and an item callback, and createCallback supplies that callback.
 */
package com.cyrenex.common.view;

import android.view.View;
import android.view.ViewGroup;

import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.presenter.ItemCallback;
import com.cyrenex.common.presenter.ItemContainer;

public interface ViewFactory<T, P extends ItemContainer<T>> {
    View createView(ViewGroup parent);
    Binder createBinder(View view, P presenter, ItemCallback<T> callback);
    ItemCallback<T> createCallback();
}
