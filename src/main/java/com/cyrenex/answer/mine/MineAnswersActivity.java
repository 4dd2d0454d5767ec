/*
 * Screen whose content is a new MineAnswerFragment on every call to createFragment.
 */
package com.cyrenex.answer.mine;

import android.support.v4.app.Fragment;

import com.cyrenex.common.activity.BaseFragmentActivity;

public class MineAnswersActivity extends BaseFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        return new MineAnswerFragment();
    }
}
