package com.cyrenex.answer.helper;

import android.view.View;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ClickThrottle {

    public static Disposable bindThrottledClick(final View.OnClickListener listener, final View view) {
        // Only the first click in each 200 ms window reaches the listener; e.g. clicks at 0, 150
        // and 250 ms fire at 0 and 250. Callers must dispose the result to stop forwarding clicks.
        return RxView.clicks(view)
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        listener.onClick(view);
                    }
                });
    }
}
