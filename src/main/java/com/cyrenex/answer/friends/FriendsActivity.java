/*
 * Hosts a FriendsFragment, which createFragment builds anew on each call.
 */
package com.cyrenex.answer.friends;

import android.support.v4.app.Fragment;

import com.cyrenex.common.activity.BaseFragmentActivity;

public class FriendsActivity extends BaseFragmentActivity {
    @Override
    protected final Fragment createFragment() {
        return new FriendsFragment();
    }
}
