/*
 * Hosts the post feed: createFragment supplies a new FeedFragment.
 */
package com.cyrenex.answer.feed;

import android.support.v4.app.Fragment;

import com.cyrenex.common.activity.BaseFragmentActivity;

public class FeedActivity extends BaseFragmentActivity {
    @Override
    protected final Fragment createFragment() {
        return new FeedFragment();
    }
}
