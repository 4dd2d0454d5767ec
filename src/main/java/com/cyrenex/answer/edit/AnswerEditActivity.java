/*
 * Opens the answer editor for one question, passing its id and text as extras that createFragment
 * forwards unchanged as the fragment's arguments.
 */
package com.cyrenex.answer.edit;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cyrenex.common.activity.BaseFragmentActivity;
import com.cyrenex.common.activity.IntentBuilder;

public class AnswerEditActivity extends BaseFragmentActivity {

    public static void start(Context context, long questionId, String question) {
        Intent intent = new IntentBuilder(AnswerEditActivity.class).build(context)
                .putExtra("questionId", questionId)
                .putExtra("question", question);
        context.startActivity(intent);
    }

    @Override
    protected final boolean keepStatusBar() {
        return true;
    }

    @Override
    protected final Fragment createFragment() {
        AnswerEditFragment fragment = new AnswerEditFragment();
        // Extras pass straight through, so the questionId and question keys written in start are
        // the ones the fragment reads.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
