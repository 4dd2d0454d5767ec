/*
 * Hosts the friend search screen by supplying a SearchFriendsFragment as its content fragment.
 */
package com.cyrenex.answer.search;

import android.support.v4.app.Fragment;

import com.cyrenex.common.activity.BaseFragmentActivity;

public class SearchFriendsActivity extends BaseFragmentActivity {

  @Override
  protected final Fragment createFragment() {
    return new SearchFriendsFragment();
  }
}
