/*
 * Opens a single-fragment screen for a user's profile. start puts the User into the intent extras
 * under "user", and createFragment passes those extras to a ProfileFragment as its arguments.
 */
package com.cyrenex.answer.profile;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cyrenex.answer.login.model.User;
import com.cyrenex.common.activity.BaseFragmentActivity;
import com.cyrenex.common.activity.IntentBuilder;

public class ProfileActivity extends BaseFragmentActivity {
    public static void start(Context context, User user) {
        Intent intent = new IntentBuilder(ProfileActivity.class).build(context).putExtra("user", user);
        context.startActivity(intent);
    }

    @Override protected final Fragment createFragment() {
        ProfileFragment fragment = new ProfileFragment();
        // Handing over the whole extras bundle lets ProfileFragment read the same "user" key from
        // getArguments(), so the key must match in both classes.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
