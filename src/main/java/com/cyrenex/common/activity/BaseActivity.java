/*
 * Base activity that applies fullscreen flags, inflates the subclass layout, and calls hooks in a
 * fixed order: `initView()` after `setContentView`, then `checkPermissions()`. Subclasses supply
 * the layout id and override hooks as needed.
 */
package com.cyrenex.common.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

public abstract class BaseActivity extends AppCompatActivity {

    private boolean fullscreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar is hidden unless a subclass overrides `keepStatusBar()` to return true.
        if(!keepStatusBar()) {
            fullscreen = false;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

        int layoutId = getLayoutId();
        // A layout id of 0 skips inflation and `initView()`, leaving `contentView` null.
        // `checkPermissions()` still runs.
        if(layoutId != 0) {
            contentView = LayoutInflater.from(this).inflate(layoutId, null);
            setContentView(contentView);
            initView();
        }
        checkPermissions();
    }



    protected boolean keepStatusBar() {
        return false;
    }

    protected void initView() {
    }

    /**
     * Runs at the end of onCreate; SplashActivity asks for its permissions here.
     */
    protected void checkPermissions() {
    }

    protected abstract int getLayoutId();
    protected View contentView;
}
