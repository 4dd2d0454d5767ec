/*
 * A frame layout that holds its own error, loading and empty state views next to the content
 * declared in XML, and switches which ones are visible. The constructor inflates the three state
 * layouts as its first children, so content children from XML come after them. The methods then
 * pick children by index and find retry buttons by id.
 */
package com.cyrenex.answer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cyrenex.answer.R;

/**
 * 在网络请求的时候，不同状态需要显示的视图。
 */

public class LoadingLayout extends FrameLayout {

  private int errorLayoutId;
  private int loadingLayoutId;
  private int emptyLayoutId;

  public LoadingLayout(Context context) {
    this(context, null);
  }

  public LoadingLayout(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    int defStyleRes = 0;
    TypedArray a = context.getTheme().obtainStyledAttributes(
        attrs, R.styleable.LoadingLayout, 0, defStyleRes);

    try {
      // Each falls back to a default layout.
      this.errorLayoutId = a.getResourceId(R.styleable.LoadingLayout_errorLayout, R.layout.layout_loadstate);
      this.loadingLayoutId = a.getResourceId(R.styleable.LoadingLayout_loadingLayout, R.layout.layout_loading);
      this.emptyLayoutId = a.getResourceId(R.styleable.LoadingLayout_emptyLayout, R.layout.layout_empty);

      LayoutInflater inflater = LayoutInflater.from(getContext());
      // Inflated in this order before any XML children are added, so with one root view each they
      // take indexes 0, 1 and 2.
      inflater.inflate(errorLayoutId, this, true);
      inflater.inflate(loadingLayoutId, this, true);
      inflater.inflate(emptyLayoutId, this, true);
    } finally {
      a.recycle();
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Hides every child except the last; with three state views and one content view, only the
    // content stays visible.
    for (int i = 0; i < getChildCount() - 1; i++) {
      getChildAt(i).setVisibility(GONE);
    }
  }

  public void setEmptyClickListener(OnClickListener listener) {
    // A null listener leaves the current one in place.
    if (listener != null) findViewById(R.id.state_retry2).setOnClickListener(listener);
  }

  public void setStateClickListener(OnClickListener listener) {
    if (listener != null) findViewById(R.id.state_retry).setOnClickListener(listener);
  }

  public final void showContent() {
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      // Indexes above 2 are treated as content and shown, and the three state views at 0 to 2 are
      // hidden.
      if (i > 2) {
        child.setVisibility(VISIBLE);
      } else {
        child.setVisibility(GONE);
      }
    }
  }
}
