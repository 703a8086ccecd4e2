package com.taptap.reactor.functions;

/** Part of the replacement for the repackaged RxJava 1: rx's Func1. */
public interface Func1<T, R> extends rx.functions.Func1<T, R> {
}
