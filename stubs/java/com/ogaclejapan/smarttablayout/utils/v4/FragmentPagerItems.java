package com.ogaclejapan.smarttablayout.utils.v4;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Stand-in for SmartTabLayout's list of pager pages, built with {@link #with(Context)}.
 */
public class FragmentPagerItems extends ArrayList<FragmentPagerItem> {
    private final Context context;

    private FragmentPagerItems(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }

    public static Creator with(Context context) {
        return new Creator(context);
    }

    public static final class Creator {
        private final FragmentPagerItems items;

        Creator(Context context) {
            items = new FragmentPagerItems(context);
        }

        /**
         * Adds a page titled with a string resource, showing the Fragment class, with a colour
         * resource for its tab.
         */
        public Creator add(int title, Class<? extends Fragment> fragmentClass, int color) {
            // The third argument is a colour resource in this stub, where the library's matching
            // add takes an argument Bundle.
            items.add(new FragmentPagerItem(items.context.getString(title), fragmentClass, color));
            return this;
        }

        public FragmentPagerItems create() {
            return items;
        }
    }
}
