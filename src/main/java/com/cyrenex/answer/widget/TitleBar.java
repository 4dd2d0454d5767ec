/*
 * Builds a title bar of left, center and right text views from a layout and XML attributes. The
 * constructor inflates the layout, binds the child views, reads texts and colors from the styled
 * attributes, and shows each text view only when its text attribute is set. Colors are applied
 * after the attributes are recycled. Callers then attach click handlers to the side views through
 * chainable setters.
 */
package com.cyrenex.answer.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrenex.answer.R;

public class TitleBar extends LinearLayout{
    @BindView(R.id.left)
    protected TextView mLeftView;
    @BindView(R.id.right)
    protected TextView mRightTitleView;
    @BindView(R.id.center)
    protected TextView mCenterView;

    @BindView(R.id.center_notify)
    protected ImageView mCenterNotify;

    private String leftText;
    private String rightText;
    private String centerText;

    private int textColor = Color.parseColor("#ffffff");
    private boolean centerNotifyShown = false;

    /**
     * Null when sideTextColor is unset; the side views then keep whatever colors the layout gives
     * them.
     */
    private ColorStateList textColorStateList;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Passes 0 as the default style resource, so only attrs and the defStyleAttr theme
        // attribute supply these values.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);

        View.inflate(context, R.layout.widget_titlebar, this);
        // Must follow inflation, because the fields are found by id among the inflated children
        // and each one is required, so the view fields used below are non-null.
        ButterKnife.bind(this);

        try {
            // sideTextColor gives a color list used only by the left and right views.
            // centerTextColor gives the center color, which stays white when absent.
            this.textColorStateList = a.getColorStateList(R.styleable.TitleBar_sideTextColor);
            this.textColor = a.getColor(R.styleable.TitleBar_centerTextColor, this.textColor);

            this.leftText = a.getString(R.styleable.TitleBar_leftText);
            // A missing attribute yields null and hides the view with GONE, so it takes no space
            // in the bar.
            if(this.leftText != null){
                this.mLeftView.setVisibility(View.VISIBLE);
                this.mLeftView.setText(this.leftText);
            }else{
                this.mLeftView.setVisibility(View.GONE);
            }

            this.rightText = a.getString(R.styleable.TitleBar_rightText);
            if(this.rightText != null){
                this.mRightTitleView.setVisibility(View.VISIBLE);
                this.mRightTitleView.setText(this.rightText);
            }else{
                this.mRightTitleView.setVisibility(View.GONE);
            }

            this.centerText = a.getString(R.styleable.TitleBar_centerText);
            if(this.centerText != null){
                this.mCenterView.setVisibility(View.VISIBLE);
                this.mCenterView.setText(this.centerText);
            }else{
                this.mCenterView.setVisibility(View.GONE);
            }
        }finally {
            // Recycled in finally so the TypedArray is released even if a view call above throws.
            a.recycle();
        }

        if(this.textColorStateList != null){
            this.mLeftView.setTextColor(this.textColorStateList);
            this.mRightTitleView.setTextColor(this.textColorStateList);
        }

        this.mCenterView.setTextColor(this.textColor);
    }

    /**
     * Changes only the text; a left view hidden for lacking leftText stays hidden.
     */
    public void setLeftString(int resId) {
        this.mLeftView.setText(resId);
    }

    /**
     * Returns this so the left and right listeners can be set in one chained call.
     */
    public final TitleBar setLeftOnClickListener(OnClickListener onClickListener){
        this.mLeftView.setOnClickListener(onClickListener);
        return this;
    }

    public final TitleBar setRightOnClickListener(OnClickListener onClickListener){
        this.mRightTitleView.setOnClickListener(onClickListener);
        return this;
    }
}
