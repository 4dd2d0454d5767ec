/*
 * Makes the title bar's left button go back through the fragment's activity. It goes back at once
 * when the edit box is empty. When the box has text, a first press only shows a toast, and a
 * second press within the debouncer's window goes back. bind() installs the listener and unbind()
 * clears it.
 */
package com.cyrenex.answer.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cyrenex.answer.Application;
import com.cyrenex.answer.helper.ClickDebouncer;
import com.cyrenex.answer.widget.TitleBar;
import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.fragment.BaseFragment;

/**
 * @brief 放弃编辑的绑定实现
 */
public final class EditDiscardBinder implements Binder {

    /**
     * Kept across presses so that each press is timed against the one before it. The window is
     * 2000 ms: a second press 1500 ms after the first goes back, while one 2500 ms later only
     * shows the toast again.
     */
    private ClickDebouncer exitGuard = new ClickDebouncer();

    private BaseFragment fragment;
    private TitleBar titleBar;
    private EditText editText;

    public EditDiscardBinder(BaseFragment fragment, TitleBar titleBar, EditText editText) {
        this.fragment = fragment;
        this.titleBar = titleBar;
        this.editText = editText;
    }

    @Override
    public void bind() {
        // 左键返回点击事件
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示退出提示
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    fragment.getActivity().onBackPressed();
                } else { // 连续两次点击放弃编辑
                    if (exitGuard.isRepeatedClick()) {
                        fragment.getActivity().onBackPressed();
                    } else {
                        Toast.makeText(Application.getInstance(),
                                "编辑内容不为空，放弃当前编辑请再按一次",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void unbind() {
        titleBar.setLeftOnClickListener(null);
    }
}
