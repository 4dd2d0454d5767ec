/*
 * Frame layout whose measured height follows its width: with a nonzero aspect attribute (width
 * over height), the default measured width is kept and the height is recomputed; otherwise
 * measurement is left as is.
 */
package com.cyrenex.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cyrenex.answer.R;

public class AspectRatioFrameLayout extends FrameLayout {

    /**
     * width / height
     */
    private float aspectRatio;

    public AspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioFrameLayout, defStyle, 0);
        try {
            aspectRatio = ta.getFloat(R.styleable.AspectRatioFrameLayout_aspect, 0);
        } finally {
            // Recycled in finally so the array is released even if reading the attribute fails.
            ta.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 未设置比例时保留默认测量结果
        if (aspectRatio == 0) {
            return;
        }
        int currentWidth = getMeasuredWidth();
        // Example: width 300 and ratio 1.5 give height 200; fractions are truncated by the cast.
        int height = (int) (currentWidth / aspectRatio);
        setMeasuredDimension(currentWidth, height);
    }
}
