package com.tapsdk.tapad.internal.download.l.i.g;

import com.tapsdk.tapad.internal.download.core.breakpoint.c;
import com.tapsdk.tapad.internal.download.core.cause.EndCause;
import com.tapsdk.tapad.internal.download.core.cause.ResumeFailedCause;
import com.tapsdk.tapad.internal.download.f;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one model per task and tells its callback a simpler story of the download.
 */
public class a_2 implements d {
    private final Map<Integer, b> models = new ConcurrentHashMap<>();
    private a_3 callback;
    private Boolean enabled;

    public interface a_3 {
        void b(f task);

        void a(f task, ResumeFailedCause cause);

        void a(f task, int blockCount, long currentOffset, long totalLength);

        void a(f task, long currentOffset, long totalLength);

        void b(f task, EndCause cause, Exception realCause);
    }

    static class b {
        int blockCount;
        long currentOffset;
        long totalLength;

        void a(c info) {
            blockCount = info.b();
            currentOffset = info.i();
            totalLength = info.h();
        }
    }

    public void a(a_3 callback) {
        this.callback = callback;
    }

    public void b(f task) {
        models.put(task.b(), new b());
        callback.b(task);
    }

    public void a(f task, c info) {
        b model = c(task);
        if (model != null) {
            model.a(info);
        }
    }

    public void a(f task, c info, ResumeFailedCause cause) {
        b model = c(task);
        if (model != null) {
            model.a(info);
            callback.a(task, cause);
        }
    }

    public void a(f task) {
        b model = c(task);
        if (model != null) {
            callback.a(task, model.blockCount, model.currentOffset, model.totalLength);
        }
    }

    public void a(f task, long increaseBytes) {
        b model = c(task);
        if (model != null) {
            model.currentOffset += increaseBytes;
            callback.a(task, model.currentOffset, model.totalLength);
        }
    }

    public void a(f task, EndCause cause, Exception realCause) {
        if (c(task) != null) {
            models.remove(task.b());
            callback.b(task, cause, realCause);
        }
    }

    private b c(f task) {
        b model = models.get(task.b());
        if (model == null && a()) {
            model = new b();
            models.put(task.b(), model);
        }
        return model;
    }

    @Override
    public void a(boolean isEnabled) {
        enabled = isEnabled;
    }

    @Override
    public boolean a() {
        return enabled != null && enabled;
    }

    @Override
    public void b(boolean isEnabled) {
        if (enabled == null) {
            enabled = isEnabled;
        }
    }
}
