/*
 * ButterKnife binding that looks up the pager, tab layout and tab container by id and assigns them
 * to MainActivity's fields. findRequiredViewAsType fails when a view is missing or has another
 * type.
 */
package com.cyrenex.answer.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.cyrenex.answer.R;
import com.cyrenex.answer.widget.ViewPager;

public class MainActivity_ViewBinding implements Unbinder {

  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source,
        R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source,
        R.id.view_pager_tab, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mTabContainer = Utils.findRequiredViewAsType(source,
        R.id.tab_container, "field 'mTabContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // unbind may run only once. A second call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled.
    this.target = null;
    target.mViewPager = null;
    target.mSmartTabLayout = null;
    target.mTabContainer = null;
  }
}
