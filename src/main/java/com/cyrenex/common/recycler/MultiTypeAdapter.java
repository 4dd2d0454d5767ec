/*
 * RecyclerView adapter over an ItemContainer. AdapterBuilder pairs type keys with ViewFactory
 * objects, a row's view type is the index of its item's key, and each holder keeps the view,
 * callback and binder its factory made. While attached to a RecyclerView, the adapter turns the
 * container's "items", "itemChanged" and "scrollTo" notifications into a full refresh, a
 * single-row refresh or a scroll. Binders are bound on window attach and unbound on detach, and
 * callbacks receive items only while the row is attached.
 */
package com.cyrenex.common.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.model.Item;
import com.cyrenex.common.presenter.Action;
import com.cyrenex.common.presenter.ItemCallback;
import com.cyrenex.common.presenter.ItemContainer;
import com.cyrenex.common.view.ViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an ItemContainer's rows. A row's type is its item's getItemType(), and the factory
 * registered under that key makes its view, a callback of its own and the binder, which is bound
 * while the row is attached. The callback gets onItemUpdated each time the row shows an item.
 */
@SuppressWarnings("unchecked")
public final class MultiTypeAdapter<T extends Item> extends RecyclerView.Adapter<MultiTypeAdapter.Holder> {

    private final ItemContainer<? extends T> container;
    /**
     * Parallel lists: the key at index i belongs to the factory at index i.
     */
    private final List<String> typeKeys;
    private final List<ViewFactory> factories;
    /**
     * Set on attach and cleared on detach; scrollAction is registered only between those two, so
     * it only reads the field while it is set.
     */
    private RecyclerView recyclerView;

    private final Action itemsAction = new Action() {
        @Override
        public void execute() {
            notifyDataSetChanged();
        }
    };
    private final Action itemChangedAction = new Action() {
        @Override
        public void execute() {
            notifyItemChanged(container.getChangedPosition());
        }
    };
    private final Action scrollAction = new Action() {
        @Override
        public void execute() {
            recyclerView.scrollToPosition(container.getScrollPosition());
        }
    };

    private MultiTypeAdapter(ItemContainer<? extends T> container, List<String> typeKeys,
            List<ViewFactory> factories) {
        this.container = container;
        this.typeKeys = typeKeys;
        this.factories = factories;
    }

    @Override
    public int getItemCount() {
        return container.getItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with Post.ITEM_TYPE registered and then Notification.ITEM_TYPE, a notification
        // row gets type 1. A key registered twice maps to its first index, and an unregistered key
        // gives -1, which factories.get cannot look up.
        return typeKeys.indexOf(container.getItems().get(position).getItemType());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewFactory factory = factories.get(viewType);
        View view = factory.createView(parent);
        ItemCallback callback = factory.createCallback();
        // Each holder gets its own callback, which its binder receives and which is reused for
        // every item that holder later shows.
        return new Holder(view, callback, factory.createBinder(view, container, callback));
    }

    /**
     * A row not yet attached gets its item when it is attached, after its binder is bound.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.position = position;
        holder.item = container.getItems().get(position);
        // A reused holder that is still attached gets the new item at once, since no attach call
        // will follow.
        if (holder.attached) {
            holder.callback.onItemUpdated(position, holder.item);
        }
    }

    @Override
    public void onViewAttachedToWindow(Holder holder) {
        holder.attached = true;
        // The binder is bound first, so the callback's notifications for the item reach bound
        // views.
        holder.binder.bind();
        holder.callback.onItemUpdated(holder.position, holder.item);
    }

    @Override
    public void onViewDetachedFromWindow(Holder holder) {
        holder.attached = false;
        holder.binder.unbind();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The listeners exist only while the adapter is attached to a RecyclerView, so container
        // changes drive no adapter updates before attach or after detach.
        container.addListener("items", itemsAction);
        container.addListener("itemChanged", itemChangedAction);
        container.addListener("scrollTo", scrollAction);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        container.removeListener("items", itemsAction);
        container.removeListener("itemChanged", itemChangedAction);
        container.removeListener("scrollTo", scrollAction);
        // Cleared only after the listeners are removed, so scrollAction never runs with a null
        // view.
        this.recyclerView = null;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ItemCallback callback;
        final Binder binder;
        int position;
        /**
         * Position and item from the latest onBindViewHolder, kept for onViewAttachedToWindow.
         */
        Object item;
        boolean attached;

        Holder(View view, ItemCallback callback, Binder binder) {
            super(view);
            this.callback = callback;
            this.binder = binder;
        }
    }

    /**
     * Collects a factory per row type, then builds the adapter over a container.
     */
    public static final class AdapterBuilder<T extends Item> {
        private final List<String> typeKeys = new ArrayList<>();
        private final List<ViewFactory> factories = new ArrayList<>();

        public AdapterBuilder<T> register(String typeKey, ViewFactory<? extends T, ?> factory) {
            typeKeys.add(typeKey);
            factories.add(factory);
            return this;
        }

        public MultiTypeAdapter<T> build(ItemContainer<? extends T> container) {
            // The adapter receives these lists themselves, so a register call after build also
            // changes the built adapter.
            return new MultiTypeAdapter<>(container, typeKeys, factories);
        }
    }
}
