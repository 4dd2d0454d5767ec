/*
 * Hosts an AskFragment for a given User, which start passes in the intent extras under "user", and
 * finishes when an EventBus event carries that user's id. The activity registers with the default
 * bus in onCreate and unregisters in onDestroy, so events arrive only between those two calls, on
 * the main thread.
 */
package com.cyrenex.answer.ask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyrenex.answer.edit.binder.UidEvent;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.common.activity.BaseFragmentActivity;
import com.cyrenex.common.activity.IntentBuilder;
import com.cyrenex.common.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskActivity extends BaseFragmentActivity {
    public User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected final Fragment createFragment() {
        // getExtras() is assumed non-null, which holds when the activity is launched through
        // start; the same extras go to the fragment, so both read the same user.
        user = getIntent().getExtras().getParcelable("user");
        AskFragment fragment = new AskFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    public static void start(Context context, User user) {
        Intent intent = new IntentBuilder(AskActivity.class).build(context);
        intent.putExtra("user", user);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UidEvent uidEvent) {
        if (StringUtils.equals(uidEvent.uid, user.id)) {
            finish();
        }
    }
}
