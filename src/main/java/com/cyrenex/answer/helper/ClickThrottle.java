package com.cyrenex.answer.helper;

import android.view.View;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

public final class ClickThrottle {

    public static Disposable bindThrottledClick(final View.OnClickListener listener, final View view) {
        // Only the first click in each 200 ms window reaches the listener; e.g. clicks at 0, 150
        // and 250 ms fire at 0 and 250.
        Disposable disposable = com.jakewharton.rxbinding2.view.RxView.clicks(view)
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        listener.onClick(view);
                    }
                });
        // Callers must dispose this to stop forwarding clicks.
        return disposable;
    }
}
