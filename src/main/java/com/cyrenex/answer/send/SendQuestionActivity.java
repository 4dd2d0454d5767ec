/*
 * Launches the send-question screen and forwards its AskParam to the fragment.
 */
package com.cyrenex.answer.send;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cyrenex.answer.ask.model.AskParam;
import com.cyrenex.common.activity.BaseFragmentActivity;
import com.cyrenex.common.activity.IntentBuilder;

public class SendQuestionActivity extends BaseFragmentActivity {
    public static void start(Context context, AskParam param) {
        final Intent i = new IntentBuilder(SendQuestionActivity.class).build(context);
        // The "ask_param" key must match the one SendQuestionFragment reads back from its
        // arguments.
        i.putExtra("ask_param", param);
        context.startActivity(i);
    }

    @Override
    protected final Fragment createFragment() {
        final SendQuestionFragment fragment = new SendQuestionFragment();
        // All intent extras become the fragment's arguments, which is how the parameter reaches
        // the fragment.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
