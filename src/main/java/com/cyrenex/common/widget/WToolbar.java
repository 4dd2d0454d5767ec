/*
 * A Toolbar that always shows a navigation icon unless its layout sets one, plus a title setter.
 * All three constructors go through the three-argument form, so that icon check runs however the
 * view is built.
 */
package com.cyrenex.common.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import com.cyrenex.answer.R;

/**
 * The screens' toolbar: a back button (its clicks go to setNavigationOnClickListener) and a header
 * title. A click listener set on the toolbar itself gets taps on the rest of the bar.
 */
public class WToolbar extends Toolbar {
    public WToolbar(Context context) {
        // Passing null attributes falls through to the same default style and icon check as
        // inflation does.
        this(context, null);
    }

    public WToolbar(Context context, AttributeSet attrs) {
        // R.attr.toolbarStyle as the default style attribute makes the theme's toolbar style
        // apply, as it would to a plain Toolbar.
        this(context, attrs, R.attr.toolbarStyle);
    }

    public WToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A layout may name its own icon; without one the bar still shows a back button.
        if (getNavigationIcon() == null) {
            setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        }
    }

    public void setHeaderTitle(CharSequence title) {
        // Only forwards to setTitle, so the title shown is whatever Toolbar does with it.
        setTitle(title);
    }
}
