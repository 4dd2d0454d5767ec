/*
 * Wraps the support ViewPager with a switch that turns swipe paging off by refusing touch events.
 */
package com.cyrenex.answer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPager extends android.support.v4.view.ViewPager{

    private boolean swipeEnabled = true;


    public void setEnable(boolean enable){
        swipeEnabled = enable;
    }

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is off this returns false and, by short-circuit, super never sees the
        // event, so the pager tracks no drag and touches stay with child views.
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }
}
