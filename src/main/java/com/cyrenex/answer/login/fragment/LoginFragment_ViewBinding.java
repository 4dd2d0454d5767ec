/*
 * ButterKnife view binding for LoginFragment. The constructor finds the wechat_login view, casts
 * it to TextView for mLogin, and sends its clicks to loginToWeChat through a debouncing listener;
 * unbind clears the field and the listener.
 */
package com.cyrenex.answer.login.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrenex.answer.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View loginView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wechat_login, "field 'mLogin' and method 'loginToWeChat'");
    target.mLogin = Utils.castView(view, R.id.wechat_login, "field 'mLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginToWeChat();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws because the first one nulled target; loginView is kept only so its
    // listener can be removed here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogin = null;

    loginView.setOnClickListener(null);
    loginView = null;
  }
}
