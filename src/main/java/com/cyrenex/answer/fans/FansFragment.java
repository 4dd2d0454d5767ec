/*
 * Fragment for the fans screen: it inflates fg_fans, creates a FansPresenter in bindViews and
 * hands it with the view to a FansBinder, then starts the first load in afterBind.
 */
package com.cyrenex.answer.fans;

import android.view.View;

import com.cyrenex.answer.R;
import com.cyrenex.answer.fans.binder.FansBinder;
import com.cyrenex.answer.fans.presenter.FansPresenter;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.fragment.BindingFragment;

public class FansFragment extends BindingFragment {
    FansPresenter presenter;

    @Override
    protected final int getLayoutId() {
        return R.layout.fg_fans;
    }

    @Override
    protected final void bindViews(View view, CompositeBinder binder) {
        presenter = new FansPresenter();

        binder.add(new FansBinder(this, presenter, view));
    }

    @Override
    protected final void afterBind() {
        // presenter stays null until bindViews runs, so this call relies on that order.
        presenter.loadMore();
    }
}
