package com.ogaclejapan.smarttablayout.utils.v4;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Map;

/**
 * Stand-in for SmartTabLayout's pager adapter over FragmentPagerItems, as the app's fork had it:
 * each page has a colour and an optional badge drawable shown on its tab.
 */
public class FragmentPagerItemAdapter extends FragmentPagerAdapter {
    private final FragmentPagerItems pages;
    private Map<Integer, Integer> badges;

    public FragmentPagerItemAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).instantiate(pages.getContext());
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

    /**
     * The colour resource the page was added with.
     */
    public int getPageColor(int position) {
        return pages.get(position).getColor();
    }

    /**
     * Sets the badges: page index to drawable resource id, 0 (or no entry) for none. The map is
     * kept, not copied: the caller changes it and then calls notifyDataSetChanged.
     */
    public void setBadges(Map<Integer, Integer> badges) {
        this.badges = badges;
        notifyDataSetChanged();
    }

    /**
     * The badge drawable resource id of the page, 0 for none.
     */
    public int getBadge(int position) {
        Integer badge = badges == null ? null : badges.get(position);
        return badge == null ? 0 : badge;
    }
}
