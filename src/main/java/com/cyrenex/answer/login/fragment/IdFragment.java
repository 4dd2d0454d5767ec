/*
 * Screen where a logged-in user picks an id. bindViews creates a LoginPresenter and listens to its
 * loading and idSettingByOthers properties. The finish button checks the text and passes it to
 * setUserId, and afterBind starts loading the current user. Every reaction to the presenter
 * arrives through those two listeners.
 */
package com.cyrenex.answer.login.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrenex.answer.R;
import com.cyrenex.answer.login.presenter.LoginPresenter;
import com.cyrenex.answer.main.MainActivity;
import com.cyrenex.common.activity.IntentBuilder;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.fragment.BindingFragment;
import com.cyrenex.common.log.Logger;
import com.cyrenex.common.presenter.Action;
import com.tencent.bugly.crashreport.CrashReport;

public class IdFragment extends BindingFragment {
    @BindView(R.id.edit)
    EditText mEditText;
    @BindView(R.id.finish)TextView mFinish;

    LoginPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_id;
    }

    @Override
    protected void bindViews(View rootView, CompositeBinder binder) {
        ButterKnife.bind(this, rootView);
        presenter = new LoginPresenter();
        // Disables the finish button while a request is running, which keeps a second id from
        // being sent during the first.
        presenter.addListener("loading", new Action() {
            @Override
            public void execute() {
                mFinish.setEnabled(!presenter.getLoading());
            }
        });
        presenter.addListener("idSettingByOthers", new Action() {
            @Override
            public void execute() {
                // A taken id shows a toast and keeps the user here. Success is recognised by a
                // non-empty uid, and if neither case holds, nothing happens.
                if (presenter.getIdSettingByOthers()) {
                    Toast.makeText(getContext().getApplicationContext(), "id 已被人抢占了", Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(presenter.getUid())) {
                    // If passing the uid to CrashReport.setUserId fails, the error is only logged and navigation
                    // goes ahead.
                    try {
                        CrashReport.setUserId(presenter.getUid());
                    } catch(Exception e) {
                        Logger.error("CrashReportSetUserId", e.getMessage());
                    }
                    Toast.makeText(getContext().getApplicationContext(), "恭喜id设置成功", Toast.LENGTH_SHORT).show();
                    // Opens MainActivity and finishes this activity, so Back does not return to id
                    // setup.
                    new IntentBuilder(MainActivity.class).start(getContext());
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Example: "  ab12c  " trims to five characters and is rejected with a toast, while "abc123"
     * passes.
     */
    @OnClick(R.id.finish)
    void finish() {
        // At least 6 characters are required, counted after trimming. The trimmed text is what
        // gets sent.
        if (mEditText.getText().toString().trim().length() < 6) {
            Toast.makeText(getContext().getApplicationContext(), "账号长度不得少于6位", Toast.LENGTH_LONG).show();
        } else {
            presenter.setUserId(mEditText.getText().toString().trim());
        }
    }

    @Override
    protected void afterBind() {
        // presenter is created in bindViews, so this needs bindViews to have run first.
        presenter.loadCurrentUser();
    }
}
