/*
 * Switches a LoadingLayout to its empty state when the list presenter reports no items, and to its
 * content otherwise, on each "items" change. It also adds a LoadingStateBinder for the loading and
 * error children and passes on whether the loading state is skipped. The public constructors
 * differ only in the empty text resource and that flag; an emptyText of 0 leaves the empty text as
 * the layout defines it.
 */
package com.cyrenex.answer.binder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.cyrenex.answer.R;
import com.cyrenex.answer.widget.LoadingLayout;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.presenter.Action;
import com.cyrenex.common.presenter.ListPresenter;

public final class EmptyStateBinder extends CompositeBinder {
    public EmptyStateBinder(ListPresenter listPresenter, LoadingLayout layout) {
        this(listPresenter, layout, 0, false);
    }

    public EmptyStateBinder(ListPresenter listPresenter, LoadingLayout layout, int emptyText) {
        this(listPresenter, layout, emptyText, false);
    }

    /**
     * The byte's value is not passed on: any call to this constructor sets skipLoadingState to
     * true.
     */
    public EmptyStateBinder(ListPresenter listPresenter, LoadingLayout layout, int emptyText, byte skipLoadingState) {
        this(listPresenter, layout, emptyText, true);
    }

    private EmptyStateBinder(final ListPresenter listPresenter, final LoadingLayout layout, final int emptyText, final boolean skipLoadingState) {
        // This listener is added once, here in the constructor rather than in a bind step, so
        // unbinding the composite does not remove it.
        listPresenter.addListener("items", new Action() {
            private final int whiteText = 0;

            public void execute() {
                if (listPresenter.isEmpty()) {
                    boolean useWhite = whiteText != 0;
                    // child 2 holds the empty text, child 3 is shown alongside it
                    for (int index = 0; index < layout.getChildCount(); index++) {
                        View child = layout.getChildAt(index);
                        if (index == 2) {
                            child.setVisibility(View.VISIBLE);
                            // A resource id of 0 or less skips the text lookup, leaving child 2
                            // visible with whatever text the layout already holds.
                            if (emptyText <= 0) {
                                continue;
                            }
                            TextView emptyView = child.findViewById(R.id.empty_text);
                            emptyView.setText(emptyText);
                            if (useWhite) {
                                emptyView.setTextColor(Color.WHITE);
                            }
                        } else if (index == 3) {
                            child.setVisibility(View.VISIBLE);
                        } else {
                            child.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // When loading ends, LoadingStateBinder also calls showContent, so whichever
                    // of "items" and "loading" is handled last decides what the layout shows.
                    layout.showContent();
                }
            }
        });
        add(new LoadingStateBinder(listPresenter, layout, skipLoadingState));
    }
}
