/*
 * Opens the detail screen for the presenter's post when the view is clicked; the post is read at
 * click time, not when the binder is built.
 */
package com.cyrenex.answer.binder;

import android.view.View;

import com.cyrenex.answer.detail.DetailActivity;
import com.cyrenex.answer.presenter.PostPresenter;

public final class DetailClickBinder extends ClickBinder {
    public DetailClickBinder(final PostPresenter presenter, View view) {
        super(view, new View.OnClickListener() {
            public void onClick(View v) {
                DetailActivity.start(v.getContext(), presenter.getPost());
            }
        });
    }
}
