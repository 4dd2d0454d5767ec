package com.ogaclejapan.smarttablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

/**
 * Stand-in for SmartTabLayout as the app's fork had it: a tab strip bound to a ViewPager, one
 * equally wide tab per page showing the page title and its badge drawable (FragmentPagerItemAdapter
 * badges). A tap selects the page and also counts as a tap on the strip's parent (the app's tab
 * container listens there); the selected tab is shown selected, in its page colour; the tabs are
 * redrawn when the adapter's data set changes.
 */
public class SmartTabLayout extends LinearLayout {
    private ViewPager viewPager;
    private ColorStateList defaultTextColors;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Custom style attributes are not read in this stub, unlike SmartTabLayout, which takes its
     * indicator, divider and tab settings from them.
     */
    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                populateTabs();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        populateTabs();
    }

    private void populateTabs() {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            if (adapter instanceof FragmentPagerItemAdapter) {
                tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, ((FragmentPagerItemAdapter) adapter).getBadge(i), 0);
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                    if (getParent() instanceof View) {
                        ((View) getParent()).performClick();
                    }
                }
            });
            if (defaultTextColors == null) {
                defaultTextColors = tab.getTextColors();
            }
            // Tabs always split the width equally, never scroll and get no indicator, whereas
            // SmartTabLayout can scroll horizontally and draws an indicator under the selected
            // tab.
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            if (i == position && adapter instanceof FragmentPagerItemAdapter) {
                tab.setTextColor(ContextCompat.getColor(getContext(), ((FragmentPagerItemAdapter) adapter).getPageColor(i)));
            } else {
                tab.setTextColor(defaultTextColors);
            }
        }
    }
}
