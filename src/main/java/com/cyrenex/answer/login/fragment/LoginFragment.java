/*
 * WeChat login screen. Tapping the button sends a WeChat auth request; on the next onResume the
 * returned code is read from the default SharedPreferences and passed to presenter.login. The
 * presenter's uid property then decides where to go: MainActivity when a uid exists, IdActivity
 * when only a name exists, and otherwise the button is enabled again.
 */
package com.cyrenex.answer.login.fragment;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrenex.answer.Application;
import com.cyrenex.answer.Preferences;
import com.cyrenex.answer.R;
import com.cyrenex.answer.helper.WeChatShare;
import com.cyrenex.answer.login.IdActivity;
import com.cyrenex.answer.login.presenter.LoginPresenter;
import com.cyrenex.answer.main.MainActivity;
import com.cyrenex.common.activity.IntentBuilder;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.fragment.BindingFragment;
import com.cyrenex.common.log.Logger;
import com.cyrenex.common.presenter.Action;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class LoginFragment extends BindingFragment {
    @BindView(R.id.wechat_login)
    TextView mLogin;

    LoginPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_login;
    }

    @Override
    protected void bindViews(View rootView, CompositeBinder binder) {
        ButterKnife.bind(this, rootView);
        presenter = new LoginPresenter();
        presenter.addListener("uid", new Action() {
            @Override
            public void execute() {
                // Order matters: a uid wins over a name, so a user with both goes straight to
                // MainActivity, and either way this activity is finished.
                if (!TextUtils.isEmpty(presenter.getUid())) {
                    new IntentBuilder(MainActivity.class).start(getContext());
                    getActivity().finish();
                } else if (!TextUtils.isEmpty(presenter.getName())) {
                    new IntentBuilder(IdActivity.class).start(getContext());
                    getActivity().finish();
                } else {
                    mLogin.setEnabled(true);
                }
            }
        });
        // The button is disabled while the presenter loads, so a second WeChat auth cannot start
        // during a login.
        presenter.addListener("loading", new Action() {
            @Override
            public void execute() {
                mLogin.setEnabled(!presenter.getLoading());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
        String code = sharedPreferences.getString("wechat_code", null);
        // A missing or empty code does nothing, so a plain resume with no pending WeChat result
        // leaves the screen as it is.
        if (!TextUtils.isEmpty(code)) {
            Logger.debug("LoginFragment", "onResume login");
            presenter.login(code);
            // This runs after login has been started with the local copy of the code, so clearing
            // the store does not affect that request.
            Preferences.WechatCodeStore.saveCode(getContext().getApplicationContext(), null);
        }
    }

    @OnClick(R.id.wechat_login)
    void loginToWeChat() {
        WeChatShare weChatShare = Application.getInstance().weChatShare;
        if (weChatShare.isWeChatInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            // The scope asks for user-info access, and state is a fixed value returned with the
            // auth response.
            req.scope = "snsapi_userinfo";
            req.state = "pop_answer_wechat_login";
            weChatShare.sendAuth(req);
        } else {
            Toast.makeText(getContext().getApplicationContext(), "用户未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void afterBind() {
        presenter.loadCurrentUser();
    }
}
