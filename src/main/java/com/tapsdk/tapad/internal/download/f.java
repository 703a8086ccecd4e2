package com.tapsdk.tapad.internal.download;

import java.util.concurrent.atomic.AtomicInteger;

public class f {
    private static final AtomicInteger ids = new AtomicInteger();
    private final int id = ids.incrementAndGet();
    private final String url;

    public f(String url) {
        this.url = url;
    }

    public int b() {
        return id;
    }

    public String e() {
        return url;
    }
}
