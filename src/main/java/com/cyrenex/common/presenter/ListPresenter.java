/*
 * Holds a paged list of items and decides whether another page can be fetched. setResult replaces
 * the contents with a first page, while applyResult appends a later page, optionally first
 * dropping entries already held; both store the page's token and then derive the more flag from
 * it. Scroll-to-end and refresh delegate to load and reload.
 */
package com.cyrenex.common.presenter;

import android.text.TextUtils;

import com.cyrenex.common.model.Item;
import com.cyrenex.common.model.PageResult;
import com.cyrenex.common.util.IndexUtils;
import com.cyrenex.common.util.ListUtils;
import com.cyrenex.common.util.extractor.Extractor;

import java.util.Comparator;

public abstract class ListPresenter<T extends Item> extends ItemContainer<T> {

    /**
     * Raw Comparable comparators, so callers must pass mutually comparable values.
     */
    protected static Comparator<Comparable> ascComparator = (o1, o2) -> {
        return o1.compareTo(o2);
    };
    protected static Comparator<Comparable> descComparator = (o1, o2) -> {
        return o2.compareTo(o1);
    };

    public static final Extractor<? extends Item, Comparable> idExtractor = item -> {
        return item.getId();
    };

    /**
     * Lookups by key match on getKey(), not getId().
     */
    private static final Extractor<? extends Item, String> keyExtractor = item -> {
        return item.getKey();
    };

    private boolean initialized = true;


    public ListPresenter() {
    }

    protected final void applyResult(PageResult<T> result) {
        // Must be set before hasMoreData, which reads this field rather than result.nextPage.
        this.nextPageToken = result.nextPage;
        boolean more = hasMoreData(result);

        // 过滤一下
        if (isDeduplicate() && !ListUtils.isEmpty(items)) {
            // Mutates the caller's page list, and matching relies on the items' equals.
            result.items.removeAll(items);
        }
        appendItems(result.items);
        this.more = more;
    }

    public void setResult(PageResult<T> result) {
        this.nextPageToken = result.nextPage;
        boolean more = hasMoreData(result);
        setItems(result.items);
        this.more = more;
    }

    private boolean hasMoreData(PageResult<T> result) {
        // Example: with the default page size 10, a page of 7 items and token "abc" gives false;
        // 10 items with token "0" also gives false.
        return !ListUtils.isEmpty(result.items)
                && result.items.size() >= getLoadCountOnce()
                && !TextUtils.isEmpty(nextPageToken) && !"0".equals(nextPageToken);
    }

    public int getLoadCountOnce() {
        // Page-size threshold: a page shorter than this ends paging.
        return 10;
    }

    protected boolean isDeduplicate() {
        return false;
    }

    public void onScrolledToEnd() {
        load();
    }

    public static void onInit() {
    }

    public void onRefresh() {
        reload();
    }

    public final boolean isMore() {
        return more;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public final void scrollToItem(String key) {
        // A negative index means no item has that key.
        int position = indexOf(key);
        if (position >= 0) {
            scrollTo(position);
        }
    }

    protected final int indexOf(String key) {
        return IndexUtils.indexOf(getItems(), keyExtractor, key);
    }

    public String nextPageToken = null;
    private boolean more = true;
    public abstract String[] getFeedItemTypes();
}
