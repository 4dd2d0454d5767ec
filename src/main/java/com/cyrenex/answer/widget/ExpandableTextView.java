/*
 * A vertical layout that clips a text view to a set number of lines and has a toggle view that
 * expands or collapses it, animating its own height. The inflated layout must contain children
 * with ids expandable_text and expand_collapse. setText marks the view for remeasure. On the next
 * onMeasure the text is measured at full length, and only when it has more lines than the limit is
 * the toggle shown and the collapsed height and full text height recorded. A toggle click flips
 * the state and runs ExpandCollapseAnimation between those heights, and touches are held back from
 * children until it ends.
 */
package com.cyrenex.answer.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrenex.answer.R;
import com.cyrenex.common.log.Logger;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final String LOG_TAG = ExpandableTextView.class.getSimpleName();
    private static final int DEFAULT_MAX_COLLAPSED_LINES = 8;
    private static final int DEFAULT_ANIM_DURATION = 300;
    private static final float DEFAULT_COLLAPSED_ALPHA = 0.7f;
    protected TextView contentView;
    protected TextView toggleView;
    /**
     * True when the text is clipped; starts true and is flipped by each toggle click.
     */
    private boolean isCollapsed;
    private int maxCollapsedLines;
    private int animationDuration;
    private float collapsedAlpha;
    private String expandText;
    private String collapseText;
    private SparseBooleanArray expandStates;
    private int position;
    /**
     * Whole view height measured while collapsed; this is the collapse animation's target.
     */
    private int collapsedHeight;
    /**
     * Part of this view's height not taken by the text view, such as the toggle; it is subtracted
     * from each animated height to get the text's max height.
     */
    private int contentOffset;
    /**
     * Set by setText and setMaxCollapsedLines so that the next onMeasure reruns the line count
     * check.
     */
    private boolean needsMeasure;
    /**
     * True while an animation runs; onInterceptTouchEvent uses it to hold back touches.
     */
    private boolean animating;
    /**
     * Full text height including padding, set by calcActualHeight.
     */
    private int extraHeight;
    private OnExpandStateChangeListener expandStateListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.isCollapsed = true;
        this.expandText = "展开全文";
        this.collapseText = "收起";
        this.initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.isCollapsed = true;
        this.expandText = "展开全文";
        this.collapseText = "收起";
        this.initAttributes(attrs);
    }

    /**
     * Only the vertical stack is accepted.
     */
    public void setOrientation(int orientation) {
        if(orientation == HORIZONTAL) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        } else {
            super.setOrientation(orientation);
        }
    }

    public void onClick(View view) {
        // Does nothing while the toggle is hidden, which is the case when the text fits within
        // maxCollapsedLines.
        if(this.toggleView.getVisibility() == View.VISIBLE) {
            this.isCollapsed = !this.isCollapsed;
            this.toggleView.setText(this.isCollapsed ? this.expandText : this.collapseText);
            if(this.expandStates != null) {
                this.expandStates.put(this.position, this.isCollapsed);
            }

            this.animating = true;
            Animation animation;
            if(this.isCollapsed) {
                // Collapsing returns to the height that onMeasure recorded.
                animation = new ExpandCollapseAnimation(this, this.getHeight(), this.collapsedHeight);
                Logger.error("Test", "top ExpandCollapseAnimation : " + getHeight() + " ::::::: " + this.collapsedHeight);
            } else {
                // Expanding grows the view by the hidden part of the text: with height 300, text
                // view 240 and extraHeight 500, the target is 300 + 500 - 240 = 560.
                animation = new ExpandCollapseAnimation(this, this.getHeight(), this.getHeight() + this.extraHeight - this.contentView.getHeight());
                Logger.error("Test", "bottom ExpandCollapseAnimation : " + getHeight() + " ::::::: " + (this.getHeight() + this.extraHeight - this.contentView.getHeight()));
            }

            // Keeps the final frame's effect after the animation ends.
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                    // Dims the text at the start; applyTransformation then brings the alpha back
                    // up toward 1.
                    applyAlpha(ExpandableTextView.this.contentView, ExpandableTextView.this.collapsedAlpha);
                }

                public void onAnimationEnd(Animation animation) {
                    ExpandableTextView.this.clearAnimation();
                    ExpandableTextView.this.animating = false;
                    if(ExpandableTextView.this.expandStateListener != null) {
                        // The listener receives true when the view is now expanded.
                        ExpandableTextView.this.expandStateListener.onExpandStateChanged(!ExpandableTextView.this.isCollapsed);
                    }

                }

                public void onAnimationRepeat(Animation animation) {
                }
            });
            // An animation still attached is cleared before the new one starts.
            this.clearAnimation();
            this.startAnimation(animation);
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true while animating sends touches to this view instead of its children, so
        // the toggle can't be clicked mid-animation.
        return this.animating;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both children must exist in the inflated layout; setText, onClick and onMeasure use them
        // without null checks.
        this.contentView = this.findViewById(R.id.expandable_text);
        this.toggleView = this.findViewById(R.id.expand_collapse);
        this.toggleView.setText(this.isCollapsed ? this.expandText : this.collapseText);
        this.toggleView.setOnClickListener(this);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the first measure after a text or limit change does the line count work; other
        // measures run normally.
        if(this.needsMeasure && this.getVisibility() != GONE) {
            this.needsMeasure = false;
            this.toggleView.setVisibility(View.GONE);
            // Measuring with no line limit and the toggle gone gives the text's full line count.
            this.contentView.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Text within the limit leaves the toggle gone and shows every line.
            if(this.contentView.getLineCount() > this.maxCollapsedLines) {
                this.calcActualHeight();
                if(this.isCollapsed) {
                    this.contentView.setMaxLines(this.maxCollapsedLines);
                }

                this.toggleView.setVisibility(View.VISIBLE);
                // A second pass measures with the clip and the visible toggle.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                if(this.isCollapsed) {
                    // Posted so that it runs after layout, when the getHeight values are set.
                    this.contentView.post(new Runnable() {
                        public void run() {
                            ExpandableTextView.this.contentOffset = ExpandableTextView.this.getHeight() - ExpandableTextView.this.contentView.getHeight();
                        }
                    });
                    this.collapsedHeight = this.getMeasuredHeight();
                    Logger.error("Test", "onMeasure : " + this.collapsedHeight);
                }
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    private void calcActualHeight() {
        Layout layout = this.contentView.getLayout();
        // getLineTop at the line count is the bottom of the last line, so it equals the full text
        // height.
        int textHeight = layout.getLineTop(this.contentView.getLineCount());
        this.extraHeight = this.contentView.getCompoundPaddingTop() + textHeight + this.contentView.getCompoundPaddingBottom();
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.expandStateListener = listener;
    }

    public void setText(CharSequence text) {
        // Requires onFinishInflate to have run, since contentView is used directly; empty or null
        // text hides the whole view.
        this.needsMeasure = true;
        this.contentView.setText(text);
        this.setVisibility(TextUtils.isEmpty(text)? GONE : VISIBLE);
    }

    public final void setTextWithState(CharSequence text, boolean collapsed) {
        this.clearAnimation();
        // Sets the state before setText so that the next measure clips or not according to it.
        this.isCollapsed = collapsed;
        this.toggleView.setText(this.isCollapsed ? this.expandText : this.collapseText);
        this.setText(text);
        // This drops the fixed height the animation left behind.
        this.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.requestLayout();
    }

    public CharSequence getText() {
        return this.contentView == null ? "" : this.contentView.getText();
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Attributes fall back to 8 lines, 300 ms and 0.7 alpha.
        this.maxCollapsedLines = typedArray.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, DEFAULT_MAX_COLLAPSED_LINES);
        this.animationDuration = typedArray.getInt(R.styleable.ExpandableTextView_animDuration, DEFAULT_ANIM_DURATION);
        this.collapsedAlpha = typedArray.getFloat(R.styleable.ExpandableTextView_animAlphaStart, DEFAULT_COLLAPSED_ALPHA);
        typedArray.recycle();
        this.setOrientation(VERTICAL);
        // Starts hidden until setText supplies non-empty text.
        this.setVisibility(GONE);
    }

    public void setMaxCollapsedLines(int maxCollapsedLines) {
        this.maxCollapsedLines = maxCollapsedLines;
        // The clip and toggle are worked out again with the new limit on the next measure.
        this.needsMeasure = true;
        this.requestLayout();
        this.invalidate();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.expandStates = null;
    }

    // Uses View.setAlpha where available, otherwise a zero-length AlphaAnimation
    private static void applyAlpha(View view, float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setAlpha(alpha);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0L);
            alphaAnimation.setFillAfter(true);
            view.startAnimation(alphaAnimation);
        }
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(boolean isExpanded);
    }

    /**
     * Animates the outer view's height from startHeight to endHeight over animationDuration.
     */
    final class ExpandCollapseAnimation extends Animation {
        private final View targetView;
        private final int startHeight;
        private final int endHeight;

        public ExpandCollapseAnimation(View view, int startHeight, int endHeight) {
            this.targetView = view;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            this.setDuration(ExpandableTextView.this.animationDuration);
        }

        protected final void applyTransformation(float interpolatedTime, Transformation t) {
            // Blends linearly between the heights by interpolated time: from 300 to 560 at 0.5
            // gives 430.
            int newHeight = (int)((this.endHeight - this.startHeight) * interpolatedTime + this.startHeight);
            // The text's max height follows the view minus contentOffset, so the text grows or
            // shrinks with it.
            ExpandableTextView.this.contentView.setMaxHeight(newHeight - ExpandableTextView.this.contentOffset);

            // Alpha rises from collapsedAlpha to 1, for example 0.7 + 0.3 * 0.5 = 0.85 halfway;
            // this is skipped when collapsedAlpha is already 1.
            if(Float.compare(ExpandableTextView.this.collapsedAlpha, 1.0F) != 0) {
                applyAlpha(ExpandableTextView.this.contentView, ExpandableTextView.this.collapsedAlpha + (1.0F - ExpandableTextView.this.collapsedAlpha) * interpolatedTime);
            }

            // Fixing the layout height each frame is what resizes the view.
            this.targetView.getLayoutParams().height = newHeight;
            this.targetView.requestLayout();
        }

        public final void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        /**
         * Tells the framework that the bounds change during the animation.
         */
        public final boolean willChangeBounds() {
            return true;
        }
    }
}
