/*
 * Opens the fans screen: start launches this activity through IntentBuilder with the parent stack
 * enabled, and createFragment supplies a new FansFragment as its content.
 */
package com.cyrenex.answer.fans;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.cyrenex.common.activity.BaseFragmentActivity;
import com.cyrenex.common.activity.IntentBuilder;

public class FansActivity extends BaseFragmentActivity {
    public static void start(Context context) {
        new IntentBuilder(FansActivity.class)
                .enableParentStack()
                .start(context);
    }

    @Override
    protected final Fragment createFragment() {
        return new FansFragment();
    }
}
