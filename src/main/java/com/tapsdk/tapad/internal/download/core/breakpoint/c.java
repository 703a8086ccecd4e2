package com.tapsdk.tapad.internal.download.core.breakpoint;

import java.util.ArrayList;
import java.util.List;

public class c {
    private final List<long[]> blocks = new ArrayList<>();

    public void a(long contentLength, long currentOffset) {
        blocks.add(new long[]{contentLength, currentOffset});
    }

    public int b() {
        return blocks.size();
    }

    public long h() {
        return sum(0);
    }

    public long i() {
        return sum(1);
    }

    private long sum(int field) {
        long sum = 0;
        for (long[] block : blocks) {
            sum += block[field];
        }
        return sum;
    }
}
