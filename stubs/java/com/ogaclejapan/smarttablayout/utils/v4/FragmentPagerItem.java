package com.ogaclejapan.smarttablayout.utils.v4;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Stand-in for SmartTabLayout's pager page: a title, a Fragment class and a colour resource.
 */
public final class FragmentPagerItem {
    private final CharSequence title;
    private final Class<? extends Fragment> fragmentClass;
    private final int color;

    FragmentPagerItem(CharSequence title, Class<? extends Fragment> fragmentClass, int color) {
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.color = color;
    }

    CharSequence getTitle() {
        return title;
    }

    int getColor() {
        return color;
    }

    /**
     * Creates the Fragment with no arguments; the library's item also carries an argument Bundle
     * for it.
     */
    Fragment instantiate(Context context) {
        return Fragment.instantiate(context, fragmentClass.getName());
    }
}
