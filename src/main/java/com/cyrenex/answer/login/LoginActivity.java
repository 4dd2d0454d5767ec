/*
 * Single-fragment activity for WeChat login; BaseFragmentActivity shows the LoginFragment created
 * here as its content.
 */
package com.cyrenex.answer.login;

import android.support.v4.app.Fragment;

import com.cyrenex.answer.login.fragment.LoginFragment;
import com.cyrenex.common.activity.BaseFragmentActivity;

public class LoginActivity extends BaseFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new LoginFragment();
    }
}
