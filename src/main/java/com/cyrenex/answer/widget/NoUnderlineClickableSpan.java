/*
 * Draws a clickable text span with the standard link styling but no underline, leaving the click
 * action to subclasses.
 */
package com.cyrenex.answer.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class NoUnderlineClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
