/*
 * Drives a LoadingLayout from a LoadingPresenter's "loading" and "error" properties, and makes a
 * tap on the layout's state view run onUpdated again. Child 1 is the loading view and child 0 the
 * error view; each state shows its child and hides every other one. The first inner binder keeps
 * the listener instances it registers, so unbind removes exactly the ones bind added. With
 * skipLoadingState set, only errors change the layout.
 */
package com.cyrenex.answer.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyrenex.answer.R;
import com.cyrenex.answer.widget.LoadingLayout;
import com.cyrenex.common.binder.Binder;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.presenter.Action;
import com.cyrenex.common.presenter.LoadingPresenter;

public final class LoadingStateBinder extends CompositeBinder {
    public LoadingStateBinder(LoadingPresenter presenter, LoadingLayout layout) {
        this(presenter, layout, false);
    }

    /**
     * The two-argument constructor passes false, so the loading child is shown unless a caller
     * opts out.
     */
    public LoadingStateBinder(final LoadingPresenter presenter, final LoadingLayout layout, final boolean skipLoadingState) {
        add(new Binder() {
            private Action loading, error;

            public void bind() {
                if (!skipLoadingState) {
                    // The listeners are registered on each bind and removed on unbind.
                    presenter.addListener("loading", loading = new Action() {
                        public void execute() {
                            if (presenter.getLoading()) {
                                for (int index = 0; index < layout.getChildCount(); index++) {
                                    View child = layout.getChildAt(index);
                                    if (index == 1) {
                                        child.setVisibility(View.VISIBLE);
                                    } else {
                                        child.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // Ending loading always shows content; an error notified
                                // afterwards then replaces it with child 0.
                                layout.showContent();
                            }
                        }
                    });
                }
                presenter.addListener("error", error = new Action() {
                    public void execute() {
                        // A null or empty error leaves the layout as it is, so clearing the error
                        // does not by itself bring the content back.
                        if (!TextUtils.isEmpty(presenter.getError())) {
                            for (int index = 0; index < layout.getChildCount(); index++) {
                                View child = layout.getChildAt(index);
                                // Child 0 must contain a TextView with id load_state_tv, or the
                                // cast and setText fail with a NullPointerException; that view
                                // gets a fixed message.
                                if (index == 0) {
                                    child.setVisibility(View.VISIBLE);
                                    ((TextView) child.findViewById(R.id.load_state_tv)).setText("加载失败，点击重试！");
                                } else {
                                    child.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }

            public void unbind() {
                presenter.removeListener("loading", loading);
                presenter.removeListener("error", error);
            }
        });
        add(new Binder() {
            public void bind() {
                layout.setStateClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // A tap on the state view asks the presenter to load again through
                        // onUpdated, the same entry point used for a refresh.
                        presenter.onUpdated();
                    }
                });
            }

            public void unbind() {
                layout.setStateClickListener(null);
            }
        });
    }
}
