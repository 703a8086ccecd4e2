package com.tapsdk.tapad.internal.download.l.i;

import com.tapsdk.tapad.internal.download.core.cause.EndCause;
import com.tapsdk.tapad.internal.download.core.cause.ResumeFailedCause;
import com.tapsdk.tapad.internal.download.f;
import com.tapsdk.tapad.internal.download.l.i.g.d;

import java.util.List;
import java.util.Map;

/**
 * Listener base that forwards the relevant download callbacks to its handler.
 */
public abstract class a_2 implements com.tapsdk.tapad.internal.download.c,
        com.tapsdk.tapad.internal.download.l.i.g.a_2.a_3, d {
    final com.tapsdk.tapad.internal.download.l.i.g.a_2 a_4;

    public a_2() {
        this(new com.tapsdk.tapad.internal.download.l.i.g.a_2());
    }

    /**
     * Registers this listener with the handler it wraps so the handler can call back into it.
     * Package-private so a handler other than the default one can be supplied.
     */
    a_2(com.tapsdk.tapad.internal.download.l.i.g.a_2 a_4) {
        this.a_4 = a_4;
        a_4.a(this);
    }

    /**
     * Final so no subclass can stop the task start from reaching the handler.
     */
    @Override
    public final void a(f task) {
        a_4.b(task);
    }

    @Override
    public void a(f task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {
        a_4.a(task);
    }

    /**
     * Left empty; subclasses override only the callbacks they need.
     */
    @Override
    public void a(f task, int blockIndex, Map<String, List<String>> responseHeaderFields) {
    }

    @Override
    public void b(f task, int blockIndex, Map<String, List<String>> responseHeaderFields) {
    }

    @Override
    public void a(f task, com.tapsdk.tapad.internal.download.core.breakpoint.c breakpointInfo) {
        a_4.a(task, breakpointInfo);
    }

    @Override
    public void a(f task, Map<String, List<String>> responseHeaderFields) {
    }

    @Override
    public void a(f task, int blockIndex, long currentOffset) {
    }

    @Override
    public void b(f task, int blockIndex, long currentOffset) {
    }

    @Override
    public void a(f task, com.tapsdk.tapad.internal.download.core.breakpoint.c info, ResumeFailedCause failedCause) {
        a_4.a(task, info, failedCause);
    }

    /**
     * Only the byte count is forwarded; the block index is dropped.
     */
    @Override
    public void c(f task, int blockIndex, long increaseBytes) {
        a_4.a(task, increaseBytes);
    }

    /**
     * Final for the same reason: every task end reaches the handler with its cause and exception.
     */
    @Override
    public final void a(f task, EndCause cause, Exception realCause) {
        a_4.a(task, cause, realCause);
    }

    @Override
    public void a(final boolean isEnabled) {
        a_4.a(isEnabled);
    }

    @Override
    public boolean a() {
        return a_4.a();
    }

    @Override
    public void b(boolean isEnabled) {
        a_4.b(isEnabled);
    }
}
