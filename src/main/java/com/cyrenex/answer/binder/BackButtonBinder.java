/*
 * Makes a click on the given view act like the back key of the fragment's host activity.
 */
package com.cyrenex.answer.binder;

import android.view.View;

import com.cyrenex.common.fragment.BaseFragment;

public final class BackButtonBinder extends ClickBinder {
    public BackButtonBinder(final BaseFragment fragment, View view) {
        super(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.getActivity().onBackPressed();
            }
        });
    }
}
