/*
 * Fragment pager adapter that builds a new page fragment for each of five positions, in the same
 * order as MainActivity's tab list: mine, notification, unanswered, ask, feed.
 */
package com.cyrenex.answer.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyrenex.answer.ask.AskFragment;
import com.cyrenex.answer.feed.FeedFragment;
import com.cyrenex.answer.mine.MineFragment;
import com.cyrenex.answer.notification.NotificationFragment;
import com.cyrenex.answer.unanswered.UnansweredFragment;
import com.cyrenex.common.fragment.BindingFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

  @Override
  public int getCount() {
    // Must match the number of cases in getItem below.
    return 5;
  }

  @Override
  public Fragment getItem(int position) {
    // Every page type extends BindingFragment, so the shared local can hold any of them.
    BindingFragment fragment = null;
    switch (position) {
      case 0:
        fragment = new MineFragment();
        break;
      case 1:
        fragment = new NotificationFragment();
        break;
      case 2:
        fragment = new UnansweredFragment();
        break;
      case 3:
        fragment = new AskFragment();
        break;
      case 4:
        fragment = new FeedFragment();
        break;
    }

    // Positions outside 0 to 4 return null.
    return fragment;
  }

  /**
   * Protected, so it can be created only from this package or a subclass.
   */
  protected MainPagerAdapter(FragmentManager fragmentManager) {
    super(fragmentManager);
  }
}
