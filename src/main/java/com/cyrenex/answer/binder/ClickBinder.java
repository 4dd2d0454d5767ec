/*
 * Wraps a view and a click listener as a Binder: bind() subscribes the listener to ClickThrottle's
 * throttled click stream and keeps the returned Disposable, and unbind() disposes it so that
 * clicks stop reaching the listener.
 */
package com.cyrenex.answer.binder;

import android.view.View;

import com.cyrenex.answer.helper.ClickThrottle;
import com.cyrenex.common.binder.Binder;

import io.reactivex.disposables.Disposable;

public class ClickBinder implements Binder {

    private View.OnClickListener clickListener;
    private View view;
    private Disposable disposable;

    public ClickBinder(View view, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        this.view = view;
    }

    @Override
    public void bind() {
        disposable = ClickThrottle.bindThrottledClick(clickListener, view);
    }

    @Override
    public void unbind() {
        // The null check covers unbind() being called before bind(), and the isDisposed check
        // makes a second unbind() do nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
