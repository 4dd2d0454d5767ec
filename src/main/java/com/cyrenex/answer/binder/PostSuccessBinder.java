/*
 * Registers a "success" action on a SuccessPresenter that reads getSuccess() each time it runs.
 * When it is true, the action toasts the message resource the caller passed in and goes back
 * through the fragment's activity. When it is false, it toasts the send_error string and the
 * screen stays open.
 */
package com.cyrenex.answer.binder;

import android.widget.Toast;

import com.cyrenex.answer.R;
import com.cyrenex.common.binder.PresenterBinder;
import com.cyrenex.common.fragment.BaseFragment;
import com.cyrenex.common.presenter.Action;
import com.cyrenex.common.presenter.SuccessPresenter;

/**
 * @brief 发表成功的监听
 */
public final class PostSuccessBinder extends PresenterBinder<SuccessPresenter> {
    public PostSuccessBinder(final BaseFragment fragment, final SuccessPresenter presenter, final
    int messageResId) {
        super(presenter);
        add("success", new Action() {
            @Override
            public void execute() {
                if (presenter.getSuccess()) {
                    Toast.makeText(fragment.getContext().getApplicationContext(), messageResId,
                            Toast.LENGTH_SHORT).show();
                    fragment.getActivity().onBackPressed();

                } else {
                    Toast.makeText(fragment.getContext().getApplicationContext(),
                            R.string.send_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
