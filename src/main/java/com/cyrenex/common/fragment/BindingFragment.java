package com.cyrenex.common.fragment;

import android.os.Bundle;
import android.view.View;

import com.cyrenex.common.binder.CompositeBinder;

public abstract class BindingFragment extends BaseFragment {

    private CompositeBinder binders;

    protected abstract void bindViews(View parent, CompositeBinder binders);

    protected abstract void afterBind();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A view made again (the fragment detached and attached) first releases the old view's
        // binders.
        if (binders != null) {
            binders.unbind();
        }
        binders = new CompositeBinder();
        bindViews(view, binders);
        binders.bind();

        // Runs only after every binder has bound, so listeners are already attached.
        afterBind();
    }

    @Override
    public void onDestroy() {
        // Null when onViewCreated never ran; the last view's binders wait for onDestroy, not
        // onDestroyView.
        if (binders != null) {
            binders.unbind();
        }
        super.onDestroy();
    }
}
