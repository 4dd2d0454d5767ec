/*
 * Shows how many characters an EditText has left against a fixed limit of 1000 and cuts longer
 * input back to that limit. bind writes the initial count and attaches the watcher, and unbind
 * detaches the same watcher instance.
 */
package com.cyrenex.answer.edit.binder;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrenex.answer.R;
import com.cyrenex.common.binder.Binder;

public final class TextLimitBinder implements Binder {
    private TextView textView;
    private EditText editText;
    private int limit;

    public TextLimitBinder(EditText editText, TextView textView) {
        this.editText = editText;
        this.textView = textView;

        this.limit = 1000;
    }

    @Override
    public void bind() {
        // Before any typing, the counter shows the full limit, formatted through the text_limit
        // string.
        textView.setText(String.format(textView.getResources().getString(R.string.text_limit), limit));
        editText.addTextChangedListener(watcher);
    }

    @Override
    public void unbind() {
        editText.removeTextChangedListener(watcher);
    }

    /**
     * Kept as a single field so that removeTextChangedListener in unbind gets the same object that
     * bind added.
     */
    TextWatcher watcher = new TextWatcher(){
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int len = s.length();
            if (len <= limit) {
                // For 940 characters, remain is 1000 - 940 = 60.
                int remain = limit - len;
                textView.setText(String.format(textView.getResources().getString(R.string.text_limit), remain));
            } else {
                // Cut the input back to the limit and keep the cursor at its end
                editText.setText(s.subSequence(0, limit));
                // setText re-enters onTextChanged with exactly 1000 characters, so the counter
                // then reads 0; this call afterwards places the cursor at position 1000.
                editText.setSelection(limit);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
