package com.jakewharton.rxbinding2.view;

import android.view.View;

import io.reactivex.Observable;

/** Static factory methods for creating {@linkplain Observable observables} for {@link View}. */
public final class RxView {

    /**
     * Create an observable of click events on {@code view}.
     * <p>
     * <em>Warning:</em> The created observable keeps a strong reference to {@code view}. Unsubscribe
     * to free this reference.
     *
     * @param view the {@link View} instance to observe
     */
    public static Observable<Object> clicks(View view) {
        // Fails at the call site instead of at subscribe time, because the observable keeps the
        // view and would otherwise hold a null reference.
        if (view == null) throw new NullPointerException("view == null");
        return new ViewClickObservable(view);
    }
}
