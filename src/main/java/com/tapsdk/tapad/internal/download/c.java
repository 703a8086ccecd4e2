package com.tapsdk.tapad.internal.download;

import com.tapsdk.tapad.internal.download.core.cause.EndCause;
import com.tapsdk.tapad.internal.download.core.cause.ResumeFailedCause;

import java.util.List;
import java.util.Map;

public interface c {
    void a(f task);

    void a(f task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields);

    void a(f task, int blockIndex, Map<String, List<String>> responseHeaderFields);

    void b(f task, int blockIndex, Map<String, List<String>> responseHeaderFields);

    void a(f task, com.tapsdk.tapad.internal.download.core.breakpoint.c breakpointInfo);

    void a(f task, Map<String, List<String>> responseHeaderFields);

    void a(f task, int blockIndex, long currentOffset);

    void b(f task, int blockIndex, long currentOffset);

    void a(f task, com.tapsdk.tapad.internal.download.core.breakpoint.c info, ResumeFailedCause failedCause);

    void c(f task, int blockIndex, long increaseBytes);

    void a(f task, EndCause cause, Exception realCause);
}
