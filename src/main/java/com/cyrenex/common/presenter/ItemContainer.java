/*
 * Holds a list screen's rows and turns changes to them into named property notifications, which
 * MultiTypeAdapter listens to. It also chains the first-load hooks so that each screen overrides
 * only the one that fits it.
 */
package com.cyrenex.common.presenter;

import java.util.Collection;
import java.util.List;

/**
 * The rows of a list screen and its load hooks. The rows are one list, BasePresenter's items, here
 * typed. Setting or appending rows notifies "items"; a changed row notifies "itemChanged" with
 * getChangedPosition(); a scroll request notifies "scrollTo" with getScrollPosition().
 */
public class ItemContainer<T> extends SuccessPresenter {

    /**
     * The same list object as super.items, only cast, so a change made through either name shows
     * in both.
     */
    @SuppressWarnings("unchecked")
    protected final List<T> items = (List<T>) (List) super.items;

    /**
     * Both stay -1 until their setter is first called. Each is stored before its notification,
     * because listeners read it back during that notification.
     */
    private int changedPosition = -1;
    private int scrollPosition = -1;

    public final List<T> getItems() {
        return items;
    }

    public void setItems(Collection<? extends T> rows) {
        // The list is cleared before copying, so passing this container's own list leaves it
        // empty.
        items.clear();
        items.addAll(rows);
        notifyPropertyChanged("items");
    }

    public void appendItems(Collection<? extends T> rows) {
        items.addAll(rows);
        notifyPropertyChanged("items");
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public final void notifyItemChanged(int position) {
        changedPosition = position;
        notifyPropertyChanged("itemChanged");
    }

    public final int getChangedPosition() {
        return changedPosition;
    }

    public final void scrollTo(int position) {
        scrollPosition = position;
        notifyPropertyChanged("scrollTo");
    }

    public final int getScrollPosition() {
        return scrollPosition;
    }

    /**
     * The first load is the hook each screen's fragment calls: load, loadMore, loadPage or
     * loadFriends. Each hands on to the next, so whichever one a screen overrides is reached from
     * any of them, and from reload (the error view's retry).
     */
    @Override
    public void load() {
        loadMore();
    }

    public void loadMore() {
        loadPage();
    }

    public void loadPage() {
        loadFriends();
    }

    /**
     * Does nothing, so a screen that overrides none of the four hooks never loads.
     */
    public void loadFriends() {
    }

    /**
     * Loads again; a search repeats its last query.
     */
    public void reload() {
        load();
    }

    /**
     * The error view's retry.
     */
    @Override
    public void onUpdated() {
        reload();
    }
}
