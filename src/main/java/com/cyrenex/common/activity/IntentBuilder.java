/*
 * Fluent builder that collects string and parcelable extras for one activity class, then either
 * returns an Intent or starts it. `build` and `start` differ: `build` adds flags and ignores
 * `data`, while `start` replaces flags, sets `data` when present, and can launch with a
 * synthesized back stack.
 */
package com.cyrenex.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.TaskStackBuilder;

public final class IntentBuilder {

    /**
     * Every constructor path supplies a fresh Bundle, and all `with*Extra` calls write into it.
     */
    private final Class<? extends Activity> activityClass;
    private final Bundle extras;
    private Integer flags;
    private Uri data;
    private boolean withParentStack;

    public IntentBuilder(Class<? extends Activity> activityClass) {
        this(activityClass, new Bundle());
    }

    private IntentBuilder(Class<? extends Activity> activityClass, Bundle extras) {
        this.activityClass = activityClass;
        this.extras = extras;
    }

    public final IntentBuilder withStringExtra(String key, String value) {
        extras.putString(key, value);
        return this;
    }
    public final IntentBuilder withParcelableExtra(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public final IntentBuilder enableParentStack() {
        this.withParentStack = true;
        return this;
    }

    public final Intent build(Context context) {
        // The same Bundle is reused, so later `with*Extra` calls also affect intents built
        // afterwards.
        Bundle bundleExtras = extras != null ? extras : new Bundle();
        Intent intent = new Intent(context, activityClass);
        intent.putExtras(bundleExtras);
        if (flags != null) {
            intent.addFlags(flags);
        }
        return intent;
    }

    public final void start(Context context) {
        Bundle extras = this.extras != null ? this.extras : new Bundle();
        Intent intent = new Intent(context, activityClass);
        intent.putExtras(extras);
        if (flags != null) {
            intent.setFlags(flags);
        }
        if (data != null) {
            intent.setData(data);
        }

        // With the parent stack enabled, `TaskStackBuilder` prepends the parent activities
        // declared for the target and starts them together, so Back leads to the parent rather
        // than the caller.
        if(withParentStack) {
            TaskStackBuilder.create(context)
                    .addNextIntentWithParentStack(intent)
                    .startActivities();
        }
        else {
            context.startActivity(intent);
        }
    }
}
