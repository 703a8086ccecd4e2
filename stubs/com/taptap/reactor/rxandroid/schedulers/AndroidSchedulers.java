package com.taptap.reactor.rxandroid.schedulers;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Part of the replacement for the repackaged RxJava 1: a scheduler that posts to the main Looper.
 */
public class AndroidSchedulers {
    public static Scheduler mainThread() {
        return Schedulers.from(new Handler(Looper.getMainLooper())::post);
    }
}
