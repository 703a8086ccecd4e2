package com.taptap.reactor;

import java.util.concurrent.Callable;

/**
 * Replacement for the repackaged RxJava 1 that the code imports: hands on to io.reactivex:rxjava.
 */
public class Observable<T> extends rx.Observable<T> {
    protected Observable(OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
    }

    public static <T> Observable<T> just(T value) {
        return wrap(rx.Observable.just(value));
    }

    public static <T> Observable<T> fromCallable(Callable<? extends T> callable) {
        return wrap(rx.Observable.<T>fromCallable(callable));
    }

    private static <T> Observable<T> wrap(rx.Observable<T> source) {
        return new Observable<>(subscriber -> source.unsafeSubscribe(subscriber));
    }
}
