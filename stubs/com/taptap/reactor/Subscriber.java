package com.taptap.reactor;

/** Part of the replacement for the repackaged RxJava 1: rx's Subscriber. */
public abstract class Subscriber<T> extends rx.Subscriber<T> {
}
