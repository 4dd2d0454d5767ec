/*
 * Single-fragment activity for choosing a user id; BaseFragmentActivity shows the IdFragment
 * created here.
 */
package com.cyrenex.answer.login;

import android.support.v4.app.Fragment;

import com.cyrenex.answer.login.fragment.IdFragment;
import com.cyrenex.common.activity.BaseFragmentActivity;

public class IdActivity extends BaseFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new IdFragment();
    }
}
