/*
 * Clears all bindings held by the `CompositeBinder` when the activity is destroyed, before the
 * superclass teardown.
 */
package com.cyrenex.common.activity;

import com.cyrenex.common.binder.CompositeBinder;

public abstract class BindingActivity extends BaseActivity {
    private CompositeBinder binder = new CompositeBinder();

    @Override
    public void onDestroy() {
        binder.unbind();
        super.onDestroy();
    }
}
