/*
 * Hosts a DetailFragment for one post, passed as a Parcelable extra under the key "post". Callers
 * either pass a full Post or only an id; with an id, a Post built from that id is sent instead.
 * createFragment copies the post into the fragment's arguments under the same key.
 */
package com.cyrenex.answer.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyrenex.answer.model.Post;
import com.cyrenex.common.activity.BaseFragmentActivity;
import com.cyrenex.common.activity.IntentBuilder;

public class DetailActivity extends BaseFragmentActivity {

    public static void startWithId(Context context, long postId) {
        IntentBuilder builder = new IntentBuilder(DetailActivity.class)
                .withParcelableExtra("post", new Post(postId));
        // Only this id-based path enables the parent stack; start(Context, Post) launches a plain
        // intent.
        builder.enableParentStack().start(context);
    }

    public static void start(Context context, Post post) {
        Intent intent = new IntentBuilder(DetailActivity.class).build(context)
                .putExtra("post", post);
        context.startActivity(intent);
    }


    @Override
    protected final Fragment createFragment() {
        Intent intent = getIntent();
        Post post = intent.getParcelableExtra("post");
        DetailFragment fragment = null;
        // When no post extra is present, the activity finishes and null is returned instead of a
        // fragment.
        if (post == null) {
            finish();
        } else {
            fragment = new DetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("post", post);
            fragment.setArguments(bundle);
        }
        return fragment;
    }
}
