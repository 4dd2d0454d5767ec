/*
 * Fixes the layout to `activity_base` and hosts one fragment from `createFragment()` in
 * `R.id.content`. Both overrides are final, so subclasses only choose the fragment.
 */
package com.cyrenex.common.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cyrenex.answer.R;

public abstract class BaseFragmentActivity extends BaseActivity {
    protected abstract Fragment createFragment();

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected final void initView() {
        //create fragment
        final FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.content);
        // After recreation, the fragment manager has already restored the fragment. Creating it
        // only when none is found avoids adding a duplicate.
        if (fragment == null) {
            fragment = createFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.content, fragment);
            transaction.commit();
        }
    }
}
