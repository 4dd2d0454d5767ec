/*
 * An edit text that reports the back key to a listener before the input method sees it, so a
 * screen can react to back while the soft keyboard is up.
 */
package com.cyrenex.answer.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

public class KeyDownEditText extends AppCompatEditText {

  private OnKeyDownListener keyDownListener;

  public KeyDownEditText(Context context) {
    super(context);
  }

  public KeyDownEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public KeyDownEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setKeyDownListener(OnKeyDownListener listener) {
    this.keyDownListener = listener;
  }

  @Override
  public boolean dispatchKeyEventPreIme(KeyEvent event) {
    boolean consumed = false;
    final InputMethodManager inputMethodManager = (InputMethodManager) getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
    // Every BACK event, down and up alike, is consumed and reported when an input method is active
    // and a listener is set; otherwise the normal pre-IME dispatch runs.
    if (inputMethodManager.isActive() && event.getKeyCode() == KeyEvent.KEYCODE_BACK
        && keyDownListener != null) {
      consumed = true;
      keyDownListener.onKeyDown();
    }
    if (!consumed) consumed = super.dispatchKeyEventPreIme(event);
    return consumed;
  }

  public interface OnKeyDownListener {
    void onKeyDown();
  }
}
