/*
 * Turns clicks on one view into an Observable that emits Notification.INSTANCE for each click.
 * Subscribing on the main thread installs a ClickListener that serves both as the view's click
 * listener and as the observer's disposable; disposing it removes the listener from the view.
 */
package com.jakewharton.rxbinding2.view;

import android.os.Looper;
import android.view.View;

import com.jakewharton.rxbinding2.internal.Notification;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.disposables.Disposables;

final class ViewClickObservable extends Observable<Object> {
    private final View view;

    ViewClickObservable(View view) {
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        boolean valid = true;
        // Off the main thread, the observer gets an empty disposable and then an error, and no
        // listener is installed, so the view is never touched from another thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(Disposables.empty());
            observer.onError(new IllegalStateException(
                    "Expected to be called on the main thread but was " + Thread.currentThread()
                            .getName()));
            valid = false;
        }

        if (valid) {
            ClickListener listener = new ClickListener(view, observer);
            // onSubscribe comes before the listener is installed, so the observer holds the
            // disposable before any click. setOnClickListener replaces any earlier listener, so a
            // later subscription takes over the view's clicks.
            observer.onSubscribe(listener);
            view.setOnClickListener(listener);
        }
    }

    static final class ClickListener extends MainThreadDisposable implements View.OnClickListener {
        private final View view;
        private final Observer<? super Object> observer;

        ClickListener(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onClick(View v) {
            // Clicks that arrive after disposal but before the listener is cleared are dropped.
            if (!isDisposed()) {
                observer.onNext(Notification.INSTANCE);
            }
        }

        @Override
        protected void onDispose() {
            // MainThreadDisposable runs onDispose on the main thread, where touching the view is
            // allowed.
            view.setOnClickListener(null);
        }
    }
}
