/*
 * Runs the Callable once on RxJava's io scheduler and ignores its value. The caller returns at
 * once without waiting for the result.
 */
package com.cyrenex.answer.helper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

/**
 * 后台执行任务的样板代码
 */
public final class BackgroundTask {

    public static void runInBackground(Callable callable) {
        Observable.fromCallable(callable)
         .subscribeOn(Schedulers.io())
         .subscribe();
    }
}
