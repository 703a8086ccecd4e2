package com.taptap.reactor.schedulers;

import rx.Scheduler;

/** Part of the replacement for the repackaged RxJava 1: rx's schedulers. */
public class Schedulers {
    public static Scheduler io() {
        return rx.schedulers.Schedulers.io();
    }
}
