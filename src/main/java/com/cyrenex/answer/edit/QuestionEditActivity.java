/*
 * Opens the question editor addressed to one user id, stored as the to_uid extra and forwarded as
 * the fragment's arguments.
 */
package com.cyrenex.answer.edit;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cyrenex.common.activity.BaseFragmentActivity;
import com.cyrenex.common.activity.IntentBuilder;

public class QuestionEditActivity extends BaseFragmentActivity {

    public static void start(Context context, String toUid) {
        Intent intent = new IntentBuilder(QuestionEditActivity.class).build(context)
                .putExtra("to_uid", toUid);
        context.startActivity(intent);
    }

    @Override
    protected final Fragment createFragment() {
        QuestionEditFragment fragment = new QuestionEditFragment();
        // The fragment reads to_uid from these arguments, so this key must match the one written
        // in start.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    protected final boolean keepStatusBar() {
        return true;
    }
}
