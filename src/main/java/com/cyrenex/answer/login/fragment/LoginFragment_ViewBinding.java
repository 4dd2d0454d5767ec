package com.cyrenex.answer.login.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.cyrenex.answer.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View loginView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // The single R.id.wechat_login view is both the mLogin field and the click target, and is kept
    // in loginView.
    view = butterknife.a.b.a(source, R.id.wechat_login, "field 'mLogin' and method 'loginToWeChat'");
    target.mLogin = butterknife.a.b.b(view, R.id.wechat_login, "field 'mLogin'", TextView.class);
    loginView = view;
    // A click calls LoginFragment.loginToWeChat().
    view.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.loginToWeChat();
      }
    });
  }
}
