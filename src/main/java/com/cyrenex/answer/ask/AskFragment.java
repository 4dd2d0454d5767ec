/*
 * Builds an AskPresenter for the user in the fragment arguments and binds it to the fg_ask layout
 * through an AskBinder. afterBind then tells the presenter to update, which needs bindViews to
 * have created the presenter first.
 */
package com.cyrenex.answer.ask;

import android.os.Bundle;
import android.view.View;

import com.cyrenex.answer.R;
import com.cyrenex.answer.ask.binder.AskBinder;
import com.cyrenex.answer.ask.presenter.AskPresenter;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.fragment.BindingFragment;

public class AskFragment extends BindingFragment {

    AskPresenter presenter;

    @Override
    protected final int getLayoutId() {
        return R.layout.fg_ask ;
    }

    @Override
    protected final void bindViews(View v, CompositeBinder binder) {
        Bundle bundle = getArguments();
        // Without arguments, the presenter is built with a null user.
        User user = null;
        if (bundle != null) {
            user = bundle.getParcelable("user");
        }
        presenter = new AskPresenter(user);
        binder.add(new AskBinder(this, presenter, v));
    }

    @Override
    protected final void afterBind() {
        presenter.onUpdated();
    }
}
