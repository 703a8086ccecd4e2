package com.tapsdk.tapad.internal.download.l.i;

import com.tapsdk.tapad.internal.download.core.cause.EndCause;
import com.tapsdk.tapad.internal.download.core.cause.ResumeFailedCause;
import com.tapsdk.tapad.internal.download.f;

import java.util.function.Consumer;

public class HeardListener extends a_2 {
    private final Consumer<String> heard;

    public HeardListener(Consumer<String> heard) {
        this.heard = heard;
    }

    @Override
    public void b(f task) {
        heard.accept(task.e() + " start");
    }

    @Override
    public void a(f task, ResumeFailedCause cause) {
        heard.accept(task.e() + " retry " + cause);
    }

    @Override
    public void a(f task, int blockCount, long currentOffset, long totalLength) {
        heard.accept(task.e() + " connected " + blockCount + " " + currentOffset + " " + totalLength);
    }

    @Override
    public void a(f task, long currentOffset, long totalLength) {
        heard.accept(task.e() + " progress " + currentOffset + " " + totalLength);
    }

    @Override
    public void b(f task, EndCause cause, Exception realCause) {
        heard.accept(task.e() + " end " + cause);
    }
}
